/*
 * Checks that the main screen's community entry points show server data. The setup gives each test
 * the "community" server data and a logged-in user. One test reads the hot picks on the main
 * screen. The other follows the activity entry into the community module and switches its bottom
 * tabs, waiting on each page for a name from the server.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.CommunityActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {
    /**
     * Runs before each test, so every test starts logged in against the same data.
     */
    @Before
    public void setUp() throws Exception {
        App.server("community");
        App.loggedIn();
    }

    /** The community tab shows the server's hot picks. */
    @Test
    public void communityTabShowsHotPicks() throws Exception {
        MainActivity.open(App.app(), true);
        Activity main = App.next();
        // Looks up the hot-picks request before the screen is checked; its fields are not read.
        App.request("/family/products/strict/election");
        App.waitFor(() -> App.screen(main).contains("家电清洗"));
        String screen = App.screen(main);
        // The screen text is the failure message, so a missing price or service name shows what
        // was on screen.
        assertTrue(screen, screen.contains("￥99.0") && screen.contains("月嫂服务"));
    }

    /** The activity entry opens the community module; its activity, master and message pages show the server's data. */
    @Test
    public void communityModuleShowsActivitiesMastersAndMessages() throws Exception {
        MainActivity.open(App.app(), true);
        Activity main = App.next();
        // The activity entry starts the community module as a separate activity, taken next from
        // the started ones.
        main.findViewById(R.id.activity_ll).performClick();
        Activity community = App.next();
        assertTrue(community instanceof CommunityActivity);
        // Both an activity and a course name must be shown; they come from different parts of the
        // server's data.
        App.waitFor(() -> App.screen(community).contains("周末亲子烘焙") && App.screen(community).contains("亲子课程"));
        BottomNavigationView nav = community.findViewById(R.id.nav_view);
        // Each tab change swaps the page in place inside the same activity, so the same screen is
        // searched again.
        nav.setSelectedItemId(R.id.navigation_master);
        App.waitFor(() -> App.screen(community).contains("李大师"));
        nav.setSelectedItemId(R.id.navigation_message);
        App.waitFor(() -> App.screen(community).contains("您报名的活动即将开始"));
    }
}
