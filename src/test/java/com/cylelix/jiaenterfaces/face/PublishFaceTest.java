/*
 * Launches PublishFaceActivity with showType 1 and the camera and location permissions granted.
 * One test publishes text, one picked picture and one column; the others check the camera
 * permission prompt and the empty-text refusal. answer hands back the result of a screen the page
 * started for a result. tap waits a second of main looper time before clicking. The publish path
 * runs: picture sheet, gallery result, upload, columns result, then publish_tv, whose request
 * carries the dynamic, pictures, columns and authority fields.
 */
package com.cylelix.jiaenterfaces.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.ui.AddColumnsActivity;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.BackendStandIn;

/** Publishing a face dynamic to the user's family. */
@RunWith(RobolectricTestRunner.class)
public class PublishFaceTest {
    private PublishFaceActivity publish;

    @Before
    public void setUp() throws Exception {
        App.server("face");
        App.loggedIn();
        shadowOf(App.app()).grantPermissions(PermissionConstant.CAMERA);
        shadowOf(App.app()).grantPermissions(PermissionConstant.LOCATION);
        Intent intent = new Intent(App.app(), PublishFaceActivity.class)
                .putExtra("type", "0").putExtra("showType", "1");
        publish = App.launch(PublishFaceActivity.class, intent);
    }

    /** Answers the screen the publish page started for a result, as that screen would. */
    private void answer(int resultCode, Intent data) {
        // getNextStartedActivityForResult removes the entry it returns, so each answer uses up one
        // started screen and must follow the click that started it.
        ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).receiveResult(started.intent, resultCode, data);
        App.idle();
    }

    /** A click a second after the last one: the page's listener drops quicker repeats. */
    private static void tap(android.view.View view) {
        // Advances the main looper's clock by one second before clicking.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        App.idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishesTextPictureAndColumn() throws Exception {
        ((EditText) publish.findViewById(R.id.content_et)).setText("今天包饺子");

        publish.findViewById(R.id.pic_iv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // tvGallery starts a picker for a result; answer then returns the picked file's URI as if
        // the picker had.
        tap(sheet.findViewById(R.id.tvGallery));
        // A real JPEG, so that the app's compression decodes and writes it (under native graphics).
        File picked = new File(App.app().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 8 by 8 bitmap compressed as JPEG at quality 90 gives a small, valid file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked image is uploaded through multiUpload; the later checks expect img/new1.png
        // and its thumbnail img/new1_s.png from this upload.
        App.request("/jia/portal/image/multiUpload");

        tap(publish.findViewById(R.id.columns_root_ll));
        // peek leaves the columns entry in place, so answer can take it after the columns page
        // returns.
        Intent columnsIntent = shadowOf(publish).peekNextStartedActivityForResult().intent;
        // The columns page is launched with the intent the publish page built, and its result code
        // and intent are passed back through answer.
        AddColumnsActivity columns = App.launch(AddColumnsActivity.class, columnsIntent);
        App.waitFor(() -> App.screen(columns).contains("#家庭生活#"));
        RecyclerView list = columns.findViewById(R.id.rcv);
        list.getChildAt(0).performClick();
        columns.findViewById(R.id.confirm_tv).performClick();
        answer(shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());

        // Waiting for the picture grid makes sure the uploaded picture is on the page before
        // publishing.
        App.waitFor(() -> publish.findViewById(R.id.pic_rcv).getVisibility() == android.view.View.VISIBLE);
        tap(publish.findViewById(R.id.publish_tv));
        BackendStandIn.Request sent = App.request("/dynamic/insert");
        assertTrue(sent.fields.get("dynamic").contains("\"content\":\"今天包饺子\""));
        assertTrue(sent.fields.get("dynamic").contains("\"businessId\":\"f1\""));
        assertTrue(sent.fields.get("pictures").contains("\"url\":\"img/new1.png\""));
        assertTrue(sent.fields.get("pictures").contains("\"thumbnail\":\"img/new1_s.png\""));
        // The first column row has id 3 in this scenario, and authority goes as type 1.
        assertEquals("3", sent.fields.get("columns"));
        assertEquals("{\"type\":1}", sent.fields.get("authorityType"));
        App.waitFor(publish::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));
    }

    /** The picture button without the camera permission: granting it opens the picture sheet. */
    @Test
    public void grantingTheCameraOpensThePictureSheet() throws Exception {
        // With camera denied, the picture button requests permissions. The test grants them and
        // calls onRequestPermissionsResult itself with an all-zero results array; zero is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(App.app()).denyPermissions(PermissionConstant.CAMERA);
        tap(publish.findViewById(R.id.pic_iv));
        ShadowActivity.PermissionsRequest request = shadowOf(publish).getLastRequestedPermission();
        shadowOf(App.app()).grantPermissions(request.requestedPermissions);
        publish.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        App.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).isShown());
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        // Counting from here excludes requests made in setUp.
        int from = App.requests().size();
        publish.findViewById(R.id.publish_tv).performClick();
        App.idle();
        // With no text entered, publishing toasts the prompt and sends no insert.
        assertTrue(ShadowToast.showedToast("请输入内容"));
        assertTrue(App.requests().subList(from, App.requests().size()).stream().noneMatch(r -> r.path.equals("/dynamic/insert")));
    }
}
