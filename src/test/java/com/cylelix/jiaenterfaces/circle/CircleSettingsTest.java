/*
 * Robolectric tests for the settings a manager changes on a circle. They run with the h1600dp
 * qualifier, which gives a screen 1600dp tall. fromBasicInfo() opens the basic info for circle c1
 * and taps one row. manage() uses it to reach the manage screen with labels and the join way
 * loaded, and joinWay() goes one step further, waiting until the open join option is ticked. Tests
 * drive checkboxes, text fields and dialogs, then check the posted fields, the result handed back,
 * or, for refusals, that a path never shows in the request log. received() lets a test check for
 * or poll on a request by its path and one field value.
 */
package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.ui.CircleBasicInfoActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleJoinWayActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleManageActivity;
import com.cylelix.jiaenterfaces.circle.ui.CirclePermissionActivity;
import com.cylelix.jiaenterfaces.circle.ui.EditCircleActivity;
import com.cylelix.jiaenterfaces.circle.ui.ImproveHighCircleActivity;
import com.cylelix.jiaenterfaces.circle.ui.ModifyNameActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.BackendStandIn;

/** A circle's cover, labels, join way, permissions, name and upgrade, as its manager sets them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CircleSettingsTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("circle");
        App.loggedIn();
    }

    /** The manager opens the circle's basic info and taps one of its rows. */
    private static Activity fromBasicInfo(int row) throws Exception {
        CircleBasicInfoActivity info = App.launch(CircleBasicInfoActivity.class,
                new Intent(App.app(), CircleBasicInfoActivity.class).putExtra("circleId", "c1").putExtra("isJoin", "1"));
        // The description text must show before a row is tapped, so the row acts on loaded circle
        // data.
        App.waitFor(() -> App.screen(info).contains("一起读书"));
        App.tap(info.findViewById(row));
        return started();
    }

    private static CircleManageActivity manage() throws Exception {
        CircleManageActivity manage = (CircleManageActivity) fromBasicInfo(R.id.edit_manage_rl);
        // The helper waits for an existing label, 书评, and the open join-way text. Tests then start
        // with both the label list and the join way loaded.
        App.waitFor(() -> App.screen(manage).contains("书评") && App.screen(manage).contains("允许任何人加入圈子"));
        return manage;
    }

    private static Activity started() throws Exception {
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        return App.next();
    }

    /**
     * A request matches on its path suffix plus an exact field value. A request lacking the field
     * does not match, because value is the receiver of equals.
     */
    private boolean received(String path, String field, String value) {
        return server.requests().stream().anyMatch(r -> r.path.endsWith(path) && value.equals(r.fields.get(field)));
    }

    @Test
    public void coverPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        EditCircleActivity edit = (EditCircleActivity) fromBasicInfo(R.id.edit_circle_rl);
        App.waitFor(() -> App.screen(edit).contains("亲子"));
        edit.findViewById(R.id.imgCircleCover).performClick();
        // Tapping the cover opens a dialog, and its gallery option starts the picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
        Intent pick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(edit.getCacheDir(), "cover.png");
        // Any valid PNG works as the picked cover; this one is 16x8 RGB.
        ImageIO.write(new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Confirm both uploads and saves. The upload request must carry multipart parts, and the
        // edit request's url is the path topic/cover.jpg, not the local file name, while the name
        // stays unchanged.
        App.tap(edit.findViewById(R.id.tvConfirm));
        assertFalse(App.request("/jia/portal/image/upload").parts.isEmpty());
        BackendStandIn.Request save = App.request("/circle/edit");
        assertEquals("topic/cover.jpg", save.fields.get("url"));
        assertEquals("读书会", save.fields.get("name"));
        App.waitFor(edit::isFinishing);
    }

    @Test
    public void labelTabShowsThatLabelsDynamics() throws Exception {
        CircleDynamicActivity circle = App.launch(CircleDynamicActivity.class, new Intent(App.app(), CircleDynamicActivity.class)
                .putExtra("cycleId", "c1").putExtra("cycleName", "读书会"));
        App.waitFor(() -> App.screen(circle).contains("书评"));
        TabLayout tabs = circle.findViewById(R.id.label_tab);
        // The tab at index 1, not 0, is the one for label l1. Tapping it asks for dynamics
        // filtered by circleLabelId l1.
        tabs.getTabAt(1).view.performClick();
        App.waitFor(() -> received("/dynamic/circle/list/data", "circleLabelId", "l1"));
        App.waitFor(() -> App.screen(circle).contains("今天读完了一本好书"));
    }

    @Test
    public void managerAddsALabel() throws Exception {
        CircleManageActivity manage = manage();
        App.tap(manage.findViewById(R.id.add_label_ll));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.label_edit_et)).setText("  ");
        App.tap(sheet.findViewById(R.id.confirm_tv));
        assertTrue(ShadowToast.showedToast("请输入标签内容"));
        assertFalse(received("/v2.0/circle/setCircleLabel", "circleId", "c1"));
        ((EditText) sheet.findViewById(R.id.label_edit_et)).setText("影评");
        App.tap(sheet.findViewById(R.id.confirm_tv));
        String list = App.request("/v2.0/circle/setCircleLabel").fields.get("list");
        // The label list goes out as JSON text, where the new label appears with name 影评 and sort
        // 1.
        assertTrue(list, list.contains("\"name\":\"影评\"") && list.contains("\"sort\":1"));
    }

    private static CircleJoinWayActivity joinWay() throws Exception {
        CircleManageActivity manage = manage();
        App.tap(manage.findViewById(R.id.join_circle_way_rl));
        CircleJoinWayActivity way = (CircleJoinWayActivity) started();
        // The helper waits until all_cb is ticked, the state loaded for a circle that lets anyone
        // join, so tests start from that way.
        App.waitFor(() -> ((CheckBox) way.findViewById(R.id.all_cb)).isChecked());
        return way;
    }

    @Test
    public void joinWayWithAQuestionAndAnswerIsSaved() throws Exception {
        CircleJoinWayActivity way = joinWay();
        way.findViewById(R.id.ver_cb).performClick();
        // Choosing verification unticks the open option, so only one way is chosen at a time.
        assertFalse(((CheckBox) way.findViewById(R.id.all_cb)).isChecked());
        way.findViewById(R.id.ask_cb).performClick();
        ((EditText) way.findViewById(R.id.question_et)).setText("最近读了什么书？");
        ((EditText) way.findViewById(R.id.answer_et)).setText("红楼梦");
        App.tap(way.findViewById(R.id.confirm_tv));
        BackendStandIn.Request save = App.request("/v2.0/circle/problem");
        // A question-and-answer way is saved as isVerification 2 with the question and answer. The
        // same value comes back to the caller in the result intent.
        assertEquals("2", save.fields.get("isVerification"));
        assertEquals("最近读了什么书？", save.fields.get("problem"));
        assertEquals("红楼梦", save.fields.get("answer"));
        App.waitFor(way::isFinishing);
        assertEquals("2", shadowOf(way).getResultIntent().getStringExtra("isVerification"));
    }

    /** Ticking a question option while another way is chosen keeps it ticked, and that way is saved. */
    @Test
    public void questionTickedWhileAnotherWayIsChosenIsSaved() throws Exception {
        CircleJoinWayActivity way = joinWay();
        // This time verification is chosen through its icon rather than its checkbox before the
        // question box is ticked.
        App.tap(way.findViewById(R.id.ver_iv));
        way.findViewById(R.id.ask_cb).performClick();
        assertTrue(((CheckBox) way.findViewById(R.id.ask_cb)).isChecked());
        ((EditText) way.findViewById(R.id.question_et)).setText("最近读了什么书？");
        ((EditText) way.findViewById(R.id.answer_et)).setText("红楼梦");
        App.tap(way.findViewById(R.id.confirm_tv));
        assertEquals("2", App.request("/v2.0/circle/problem").fields.get("isVerification"));
    }

    @Test
    public void aQuestionWithoutAnAnswerIsRefused() throws Exception {
        CircleJoinWayActivity way = joinWay();
        way.findViewById(R.id.ver_cb).performClick();
        way.findViewById(R.id.ask_cb).performClick();
        ((EditText) way.findViewById(R.id.question_et)).setText("最近读了什么书？");
        // A question typed without an answer is refused: the screen stays open and no problem
        // request is sent.
        App.tap(way.findViewById(R.id.confirm_tv));
        assertTrue(ShadowToast.showedToast("请输入答案"));
        assertFalse(way.isFinishing());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/v2.0/circle/problem")));
    }

    @Test
    public void managerLetsOnlyMembersSeeTheCircle() throws Exception {
        CircleManageActivity manage = manage();
        manage.findViewById(R.id.circle_member_cb).performClick();
        // Ticking the members-only box posts a privacy update of type 1 with no confirm tap; the
        // test polls the log for it.
        App.waitFor(() -> received("/circlePrivacy/update", "type", "1"));
    }

    @Test
    public void publisherKeepsAPostInsideTheCircle() throws Exception {
        CirclePermissionActivity permission = App.launch(CirclePermissionActivity.class,
                new Intent(App.app(), CirclePermissionActivity.class).putExtra("circleName", "读书会"));
        assertTrue(App.screen(permission).contains("读书会"));
        // Choosing the circle-only option unticks public. Confirm then returns RESULT_OK with the
        // int extra data set to 1.
        permission.findViewById(R.id.checkCircle).performClick();
        assertFalse(((CheckBox) permission.findViewById(R.id.checkPublic)).isChecked());
        App.tap(permission.findViewById(R.id.confirm_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
        assertEquals(1, shadowOf(permission).getResultIntent().getIntExtra("data", -1));
    }

    private static ModifyNameActivity rename() {
        // The group-name action, chat type 2, room rm1 and circle c1 are what make the confirm
        // below post to /jiaChatRoom/modifyName.
        return App.launch(ModifyNameActivity.class, new Intent(App.app(), ModifyNameActivity.class)
                .putExtra(ModifyNameActivity.ACTION_TYPE, ModifyNameActivity.EDIT_GROUP_NAME)
                .putExtra(ModifyNameActivity.GROUP_ID, "rm1").putExtra(ModifyNameActivity.CONTENT, "读书会")
                .putExtra(ModifyNameActivity.CHAT_TYPE, 2).putExtra(ModifyNameActivity.FAMILY_ID, "c1"));
    }

    @Test
    public void circleChatIsRenamed() throws Exception {
        ModifyNameActivity rename = rename();
        // The field opens filled with the CONTENT extra.
        assertEquals("读书会", ((EditText) rename.findViewById(R.id.editContent)).getText().toString());
        ((EditText) rename.findViewById(R.id.editContent)).setText("夜读会");
        rename.findViewById(R.id.tvConfirm).performClick();
        BackendStandIn.Request save = App.request("/jiaChatRoom/modifyName");
        assertEquals("rm1", save.fields.get("rmId"));
        assertEquals("夜读会", save.fields.get("name"));
        App.waitFor(rename::isFinishing);
        // The new name is handed back to the caller in the data extra.
        assertEquals("夜读会", shadowOf(rename).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        ModifyNameActivity rename = rename();
        // The clear button empties the field, so confirm meets an empty name.
        App.tap(rename.findViewById(R.id.imgClear));
        App.tap(rename.findViewById(R.id.tvConfirm));
        assertTrue(ShadowToast.showedToast("请输入内容"));
        assertFalse(rename.isFinishing());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/jiaChatRoom/modifyName")));
    }

    @Test
    public void managerAppliesToUpgradeTheCircle() throws Exception {
        CircleManageActivity manage = manage();
        // The upgrade row is visible on the manage screen before any upgrade has been applied for.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.improve_circle_rl).getVisibility());
        App.tap(manage.findViewById(R.id.improve_circle_rl));
        ImproveHighCircleActivity improve = (ImproveHighCircleActivity) started();
        improve.findViewById(R.id.upgrade_tv).performClick();
        assertEquals("c1", App.request("/v2.0/circle/upgrade").fields.get("circleId"));
        App.waitFor(improve::isFinishing);
        assertTrue(ShadowToast.showedToast("申请成功，请耐心等待"));
        // The upgrade screen's result code is fed back to the manage screen, and the upgrade row
        // must then be GONE.
        shadowOf(manage).receiveResult(new Intent(App.app(), ImproveHighCircleActivity.class),
                shadowOf(improve).getResultCode(), null);
        assertEquals(View.GONE, manage.findViewById(R.id.improve_circle_rl).getVisibility());
    }

    /** A circle of the higher category can be set to paid joining, at the amount typed. */
    @Test
    public void higherCircleIsSetToPaidJoining() throws Exception {
        // A bean built in the test, with category 2, is passed as the CycleBean extra. The paid
        // option must then be shown.
        CycleBean.ListBean circle = new CycleBean.ListBean();
        circle.setId("c1");
        circle.setCategory(2);
        CircleJoinWayActivity way = App.launch(CircleJoinWayActivity.class,
                new Intent(App.app(), CircleJoinWayActivity.class).putExtra("CycleBean", circle));
        assertTrue(way.findViewById(R.id.pay_rb).isShown());
        App.tap(way.findViewById(R.id.pay_rb));
        ((EditText) way.findViewById(R.id.money_et)).setText("9.9");
        App.tap(way.findViewById(R.id.confirm_tv));
        BackendStandIn.Request save = App.request("/v2.0/circle/problem");
        // Paid joining is saved as isVerification 5, with the typed amount sent as the text 9.9.
        assertEquals("5", save.fields.get("isVerification"));
        assertEquals("9.9", save.fields.get("money"));
    }
}
