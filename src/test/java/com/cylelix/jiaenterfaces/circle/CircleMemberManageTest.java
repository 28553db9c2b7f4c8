/*
 * Robolectric tests for a manager's tools on a circle: the new member list and its search, a
 * member's detail with muting, the full free-member list, deleting members, the circle QR code,
 * and reporting. The helpers members(), delete() and report() launch each entry screen with fixed
 * ids (rm1, c1) and wait for known text before returning. started() hands over the next activity
 * the app started. received() scans the whole request log for a path with a given field value.
 * Most tests assert on the fields a screen posted. The refusal tests instead prove that a path
 * never appears in the log.
 */
package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.AppointCircleMemberActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleBasicInfoActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleCodeActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleMemberDetailActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleMemberNewActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleMemberSearchNewActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleReportActivity;
import com.cylelix.jiaenterfaces.circle.ui.DeleteMemberActivity;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import standin.BackendStandIn;

/** The manager's member lists, search, detail, appoint and delete; the circle code; a report. */
@RunWith(RobolectricTestRunner.class)
public class CircleMemberManageTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("circle");
        App.loggedIn();
    }

    /**
     * The test polls until the application has an activity queued to start, then returns it
     * through App.next for the caller to cast.
     */
    private static Activity started() throws Exception {
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        return App.next();
    }

    /**
     * A request matches on its path suffix plus an exact field value. Because value is the
     * receiver of equals, a request that lacks the field (null) simply does not match instead of
     * throwing.
     */
    private boolean received(String path, String field, String value) {
        return server.requests().stream().anyMatch(r -> r.path.endsWith(path) && value.equals(r.fields.get(field)));
    }

    private static CircleMemberNewActivity members() throws Exception {
        CircleMemberNewActivity members = App.launch(CircleMemberNewActivity.class,
                new Intent(App.app(), CircleMemberNewActivity.class).putExtra("roomId", "rm1"));
        // The free-member count in the heading, 2 here, shows that the member list has rendered,
        // so a name can be clicked.
        App.waitFor(() -> App.screen(members).contains("免费成员(2)"));
        return members;
    }

    @Test
    public void managerRestrictsAMemberFromTheirDetail() throws Exception {
        CircleMemberNewActivity members = members();
        App.click(members, "李四");
        CircleMemberDetailActivity detail = (CircleMemberDetailActivity) started();
        App.waitFor(() -> App.screen(detail).contains("李家"));
        // The detail screen loads the member by the id of the tapped row, u2 for 李四.
        assertEquals("u2", App.request("/jiaChatFriend/info").fields.get("userId"));
        // The remove button is visible on this detail when it is opened from the manager's list.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.remove_circle_tv).getVisibility());
        App.tap(detail.findViewById(R.id.sv_default));
        // Toggling the switch opens a confirm dialog. The mute request checked below is the one
        // sent after that confirm is tapped.
        App.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        BackendStandIn.Request mute = App.request("/v2.0/circle/rember/forbiddenwords");
        assertEquals("u2", mute.fields.get("forbiddenUserId"));
        // The mute request must name the tapped member as forbiddenUserId and carry operationType
        // 1 for this toggle from the switch's default state.
        assertEquals("1", mute.fields.get("operationType"));
    }

    @Test
    public void managerSearchesMembersByNickname() throws Exception {
        CircleMemberNewActivity members = members();
        App.tap(members.findViewById(R.id.search_tv));
        CircleMemberSearchNewActivity search = (CircleMemberSearchNewActivity) started();
        EditText key = search.findViewById(R.id.editKey);
        // Firing search while the key is still empty must send no search request; the idle below
        // lets any such request happen before the log is checked.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.idle();
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/searchRemberlists")));
        key.setText("李");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Once a key is typed, the same action posts the key as nickName and the matching member
        // shows in the results.
        assertEquals("李", App.request("/v2.0/circle/rember/searchRemberlists").fields.get("nickName"));
        App.waitFor(() -> App.screen(search).contains("李四"));
    }

    @Test
    public void allFreeMembersAreListed() throws Exception {
        CircleMemberNewActivity members = members();
        App.tap(members.findViewById(R.id.free_total_tv));
        AppointCircleMemberActivity free = (AppointCircleMemberActivity) started();
        App.waitFor(() -> App.screen(free).contains("免费成员(2)") && App.screen(free).contains("李四"));
        // The log is searched for any remberlists request with operationType 2 that was made for
        // the free-member screen opened from the total.
        assertTrue(received("/v2.0/circle/rember/remberlists", "operationType", "2"));
    }

    private static DeleteMemberActivity delete() throws Exception {
        // The screen is launched with TYPE_CIRCLE, and the removal request below is expected to
        // carry type 2.
        DeleteMemberActivity delete = App.launch(DeleteMemberActivity.class, new Intent(App.app(), DeleteMemberActivity.class)
                .putExtra("rmId", "rm1").putExtra("type", DeleteMemberActivity.TYPE_CIRCLE));
        App.waitFor(() -> App.screen(delete).contains("李四"));
        return delete;
    }

    @Test
    public void managerDeletesTheSelectedMember() throws Exception {
        DeleteMemberActivity delete = delete();
        // Clicking the member's name selects that member for removal before confirm is tapped.
        App.click(delete, "李四");
        App.tap(delete.findViewById(R.id.confirm_tv));
        BackendStandIn.Request remove = App.request("/jiaChatRoom/dissolveGroup");
        assertEquals("rm1", remove.fields.get("rmId"));
        // The selected ids are sent as a JSON array string, here with the single id u2.
        assertEquals("[\"u2\"]", remove.fields.get("userIds"));
        assertEquals("2", remove.fields.get("type"));
        App.waitFor(delete::isFinishing);
        assertTrue(ShadowToast.showedToast("移除成功"));
    }

    @Test
    public void confirmingWithNoMemberSelectedRemovesNobody() throws Exception {
        DeleteMemberActivity delete = delete();
        // Confirm with nothing selected must neither send a removal nor close the screen.
        App.tap(delete.findViewById(R.id.confirm_tv));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/jiaChatRoom/dissolveGroup")));
        assertFalse(delete.isFinishing());
    }

    @Test
    public void circleCodeEncodesTheCirclesJoinLink() throws Exception {
        CircleBasicInfoActivity info = App.launch(CircleBasicInfoActivity.class,
                new Intent(App.app(), CircleBasicInfoActivity.class).putExtra("circleId", "c1").putExtra("isJoin", "1"));
        App.waitFor(() -> App.screen(info).contains("一起读书"));
        App.tap(info.findViewById(R.id.circle_code_rl));
        CircleCodeActivity code = (CircleCodeActivity) started();
        ImageView image = code.findViewById(R.id.code_iv);
        // The QR image is only checked once the ImageView holds a BitmapDrawable, so the test
        // polls for that before reading the bitmap.
        App.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertTrue(App.screen(code).contains("成员：3"));
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Decoding the rendered bitmap checks the encoded text: API_HOME followed by /circle/join/
        // and the circle id, c1.
        assertEquals(APIConstance.API_HOME + "/circle/join/c1", QRCodeDecoder.syncDecodeQRCode(qr));
    }

    private static CircleReportActivity report() throws Exception {
        CircleReportActivity report = App.launch(CircleReportActivity.class,
                new Intent(App.app(), CircleReportActivity.class).putExtra("circleId", "c1"));
        // The reason 广告 must be on screen before a test can click it.
        App.waitFor(() -> App.screen(report).contains("广告"));
        return report;
    }

    @Test
    public void reportWithAPictureReachesTheServer() throws Exception {
        // Camera permission is granted before launch, so the add-picture flow in this test runs
        // without a permission answer.
        shadowOf(App.app()).grantPermissions(PermissionConstant.CAMERA);
        CircleReportActivity report = report();
        App.click(report, "广告");
        ((EditText) report.findViewById(R.id.content_et)).setText("发广告");
        App.tap(report.findViewById(R.id.add_iv));
        App.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery));
        Intent pick = shadowOf(report).peekNextStartedActivityForResult().intent;
        // The gallery option asks for content through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(report.getCacheDir(), "proof.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // First the test waits on the upload request, then on the picture list gaining an item.
        // The uploaded picture is therefore in place before commit is tapped.
        App.request("/jia/portal/image/multiUpload");
        App.waitFor(() -> ((RecyclerView) report.findViewById(R.id.pic_rcv)).getAdapter().getItemCount() > 0);
        App.tap(report.findViewById(R.id.commit_tv));
        BackendStandIn.Request sent = App.request("/violation/report");
        // v1 is the id the server gave the 广告 reason clicked above.
        assertEquals("v1", sent.fields.get("violationId"));
        assertEquals("发广告", sent.fields.get("content"));
        // The path is looked for in the whole field map's text, so the check passes whichever
        // field carries report/1.jpg.
        assertTrue(sent.fields.toString(), sent.fields.toString().contains("report/1.jpg"));
        App.waitFor(() -> ShadowToast.showedToast("举报成功"));
    }

    @Test
    public void reportWithoutAPictureIsRefused() throws Exception {
        CircleReportActivity report = report();
        App.click(report, "广告");
        ((EditText) report.findViewById(R.id.content_et)).setText("发广告");
        App.tap(report.findViewById(R.id.commit_tv));
        // A chosen reason and typed text are not enough: without a picture, the screen shows the
        // proof prompt and sends no report.
        assertTrue(ShadowToast.showedToast("请上传图片证明"));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/violation/report")));
    }
}
