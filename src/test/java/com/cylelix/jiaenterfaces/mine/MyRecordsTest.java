package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyPublishActivity;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.FaceInviteDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** What the user has: focus, publications, articles, invitations. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {
    @Before
    public void setUp() throws Exception {
        App.server("mine");
        App.loggedIn();
    }

    /** The invite record shows the bonus, the count and each friend with a masked phone number. */
    @Test
    public void inviteRecordShowsFriends() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.invite_record_ll).performClick();
        Activity record = App.next();
        App.waitFor(() -> App.screen(record).contains("王五"));
        String screen = App.screen(record);
        // The phone number keeps its first four and last three digits, and the middle four become
        // asterisks.
        assertTrue(screen, screen.contains("¥8.00") && screen.contains("1人") && screen.contains("1391****678"));
    }

    /** My focus lists the families followed and, on the topic tab, the topics; a family opens its dynamics. */
    @Test
    public void focusListsFamiliesAndTopics() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.my_focus_rl).performClick();
        Activity focus = App.next();
        // Both texts must appear before the assertions run, because they come from two separate
        // lists: the families followed and the topics followed.
        App.waitFor(() -> App.screen(focus).contains("爱好摄影") && App.screen(focus).contains("12人参与"));
        assertEquals("u1", App.request("/family/follow/my/list").fields.get("userId"));
        assertEquals("u1", App.request("/towntalk/follow/my/list").fields.get("userId"));
        ((TabLayout) focus.findViewById(R.id.my_focus_tab)).getTabAt(1).select();
        // Lets the tab selection reach the ViewPager before its current item is read.
        App.idle();
        assertEquals(1, ((ViewPager) focus.findViewById(R.id.focus_vp)).getCurrentItem());
        App.click(focus, "赵家");
        // The started activity is checked only by class name; it is never launched.
        assertEquals(FamilyDynamicListActivity.class.getName(), App.nextStarted());
    }

    /** My publications list each family with its count; a family opens what I published there. */
    @Test
    public void myPublicationsOpenTheFamilysDynamics() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.my_publish_rl).performClick();
        Activity publications = App.next();
        // The count text shows that the family rows have loaded, so the click below finds "张家".
        App.waitFor(() -> App.screen(publications).contains("已发布1篇"));
        App.click(publications, "张家");
        Activity list = App.next();
        App.waitFor(() -> App.screen(list).contains("我家的小花园"));
        BackendStandIn.Request sent = App.request("/dynamic/my/list");
        assertEquals("f1", sent.fields.get("businessId"));
        // The dynamics request names the family it is for by id ("f1") together with a business
        // type of "1".
        assertEquals("1", sent.fields.get("businessType"));
    }

    /** My publications are asked for again when the list is pulled down. */
    @Test
    public void myPublicationsReloadWhenPulled() throws Exception {
        MyPublishActivity publications = App.launch(MyPublishActivity.class);
        App.waitFor(() -> App.screen(publications).contains("已发布1篇"));
        android.view.ViewGroup refresh = publications.findViewById(R.id.smart_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        // The touch moves from y=10 down to y=500, a pull of 490 pixels at a fixed x of 100.
        float[] ys = {10, 60, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Each event is stamped 50 ms after the previous one, all from the same down time t.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        // Exactly two requests are expected: the first load when the screen opens, and the reload
        // caused by the pull.
        App.waitFor(() -> App.requests().stream().filter(r -> r.path.equals("/family/my/list")).count() == 2);
    }

    /** A family in the face records opens its article management, where my own article can be deleted. */
    @Test
    public void articleManagementDeletesMyArticle() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.rlFaceRecord).performClick();
        Activity record = App.next();
        App.waitFor(() -> App.screen(record).contains("王家"));
        App.click(record, "王家");
        Activity articles = App.next();
        // Waits for both the article title and the family's article count, so the rows are laid
        // out before the list's children are read.
        App.waitFor(() -> App.screen(articles).contains("王家周末义诊") && App.screen(articles).contains("家庭文章1篇"));
        assertEquals("f9", App.request("/dynamic/family/list/allData").fields.get("familyId"));

        RecyclerView rows = articles.findViewById(R.id.recyclerArticles);
        // Opens the more menu on the list's child at index 1, the row whose article is deleted
        // below.
        App.tap(rows.getChildAt(1).findViewById(R.id.more_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        // Runs pending main-thread work so that the confirmation is the latest dialog when it is
        // read on the next line.
        App.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CheckDialog);
        confirm.findViewById(R.id.tv_dialog_ok).performClick();
        // The delete request carries the id of the article chosen in the menu.
        assertEquals("d8", App.request("/dynamic/delete").fields.get("dynamicId"));
        // The row disappears only after the delete is answered, so the test waits rather than
        // asserting at once.
        App.waitFor(() -> !App.screen(articles).contains("王家周末义诊"));
    }

    /**
     * Inviting by WeChat first asks for the storage permission and fetches no link; with it, the WeChat
     * link is fetched, and face to face shows the link's QR code.
     */
    @Test
    public void inviteFriendFetchesTheLinkForEachWay() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.invite_record_ll).performClick();
        Activity record = App.next();
        App.tap(record.findViewById(R.id.invite_tv));
        Activity invite = App.next();

        App.tap(invite.findViewById(R.id.wechat_invite_ll));
        // A request to the invitation link path would make findFirst non-empty; null proves that
        // no link was fetched before the permission was granted.
        assertNull(App.requests().stream().filter(r -> r.path.endsWith("/invitation/url/get")).findFirst().orElse(null));
        assertNotNull(shadowOf(invite).getLastRequestedPermission());

        // Granting the permission on the application's shadow makes the second tap below fetch the
        // link.
        shadowOf(App.app()).grantPermissions(PermissionConstant.WRITE_FILE);
        App.tap(invite.findViewById(R.id.wechat_invite_ll));
        // WeChat invitations ask for the link with source "1"; face-to-face invitations use "8".
        assertEquals("1", App.request("/invitation/url/get").fields.get("source"));

        App.tap(invite.findViewById(R.id.face_invite_ll));
        // The dialog opens only after the link request is answered, so the test waits for it to
        // become the latest dialog.
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FaceInviteDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("8", App.request("/invitation/url/get").fields.get("source"));
    }
}
