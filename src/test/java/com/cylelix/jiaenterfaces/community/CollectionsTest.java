/*
 * Walks the community module with the "community" data set. It opens the mine tab through the
 * bottom navigation, then opens my collections and waits for a collected activity. Finally it
 * starts the community notifications screen from the community activity and waits for a notice.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.CommunityActivity;
import com.cylelix.jiaenterfaces.community.ui.CommunityNotificationsActivity;
import com.cylelix.jiaenterfaces.community.ui.MyCollectionsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    /** My collected activities from the community module's mine page, and the community notifications. */
    @Test
    public void collectionsAndNotifications() throws Exception {
        App.server("community");
        App.loggedIn();
        Activity community = App.launch(CommunityActivity.class);
        ((BottomNavigationView) community.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // Lets the tab switch finish, so the mine page's collection entry exists before it is
        // clicked.
        App.idle();
        community.findViewById(R.id.tvMyCollection).performClick();
        Activity collections = App.next();
        assertTrue(collections instanceof MyCollectionsActivity);
        App.waitFor(() -> App.screen(collections).contains("亲子手工课"));

        // The notifications screen is started through its static helper, with the community
        // activity as the context.
        CommunityNotificationsActivity.startCommunityMsg(community);
        Activity notices = App.next();
        App.waitFor(() -> App.screen(notices).contains("您报名的活动即将开始"));
    }
}
