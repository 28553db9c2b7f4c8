package com.cylelix.jiaenterfaces.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.ui.RecommendFaceActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** The recommended faces a user sees after a first login, and following one of them. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFaceTest {
    private RecommendFaceActivity recommend;

    @Before
    public void setUp() throws Exception {
        App.server("face");
        App.loggedIn();
        // The first-login flag is stored before the main screen starts, because the wait on the
        // next lines looks for the start of the recommendation screen that follows from it.
        SPUtils.share().put("user_is_first_login", 1);
        App.launch(MainActivity.class);
        App.waitFor(() -> RecommendFaceActivity.class.getName().equals(App.nextStarted()));
        // Robolectric records a started intent without running it, so the screen is launched here
        // directly. Waiting for a known family name makes sure the grid has its data before any
        // test reads it.
        recommend = App.launch(RecommendFaceActivity.class);
        App.waitFor(() -> App.screen(recommend).contains("王家老乡会"));
    }

    /** The follow button of the family grid's row at the position. */
    private TextView follow(int position) {
        RecyclerView families = recommend.findViewById(R.id.rcv);
        // Positions are child indexes of the laid-out list, so position 0 is the first visible
        // row; in this data row 0 starts unfollowed and row 1 followed.
        return families.getChildAt(position).findViewById(R.id.focus_tv);
    }

    @Test
    public void showsCommunitiesAndFamiliesAndFollowsOne() throws Exception {
        assertTrue(App.screen(recommend).contains("阳光社区"));
        assertEquals("已关注", follow(1).getText().toString());
        assertEquals("加关注", follow(0).getText().toString());
        App.tap(follow(0));
        // The follow request carries the tapped row's family id together with the logged-in user's
        // id.
        BackendStandIn.Request sent = App.request("/family/follow/save");
        assertEquals("f2", sent.fields.get("familyId"));
        assertEquals("u1", sent.fields.get("userId"));
        // The label changes only after the answer arrives, so it is awaited rather than read at
        // once.
        App.waitFor(() -> "已关注".equals(follow(0).getText().toString()));
        // The first follow earns points, which a dialog tells.
        assertTrue(App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获得100积分"));
    }

    @Test
    public void failedUnfollowKeepsTheFamilyFollowed() throws Exception {
        // Row 1 starts followed, so the tap asks to unfollow family f3. After the failure toast
        // the label must still read as followed.
        App.tap(follow(1));
        assertEquals("f3", App.request("/family/follow/delete").fields.get("familyId"));
        App.waitFor(() -> ShadowToast.showedToast("取消关注失败"));
        assertEquals("已关注", follow(1).getText().toString());
    }
}
