package com.cylelix.jiaenterfaces.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.ui.JoinGroupActivity;
import com.cylelix.jiaenterfaces.chat.ui.ScanActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** The chat tab's scanner: what a scanned code opens. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void scannedCodesOpenTheirScreens() throws Exception {
        App.server("chat");
        App.loggedIn();
        // As on a device: a started intent that nothing in the manifest takes throws.
        shadowOf(App.app()).checkActivities(true);
        // The scanner uses the camera, so that permission is granted before anything is launched.
        shadowOf(App.app()).grantPermissions(PermissionConstant.CAMERA);
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.tab_chat).performClick();
        App.idle();
        App.tap(main.findViewById(R.id.imgAdd));
        View menu = shadowOf(App.app()).getLatestPopupWindow().getContentView();
        App.tap(menu.findViewById(R.id.tvScan));
        assertEquals(ScanActivity.class.getName(), App.nextStarted());

        // A group code is the GINGroupQRCode: prefix followed by JSON holding the group id and
        // name.
        scan("GINGroupQRCode:{\"groupId\":\"g1\",\"groupName\":\"读书会\"}");
        assertEquals(JoinGroupActivity.class.getName(), App.nextStarted());

        // circleName is URL-encoded; the circle id c21 must reach the byCircleId request of the
        // screen that opens.
        scan("circle://detail?circleId=c21&circleName=%E8%AF%BB%E4%B9%A6");
        Activity circle = App.nextResolved();
        assertEquals(CircleDynamicActivity.class, circle.getClass());
        assertEquals("c21", App.request("/circle/byCircleId").fields.get("circleId"));

        scan("家里的网");
        assertEquals(null, App.nextStarted());
        assertEquals(true, ShadowToast.showedToast("无法识别该二维码"));
    }

    /**
     * Each call launches a fresh ScanActivity and passes the text straight to the ZXing view's
     * result handling without the camera; idle lets that handling finish before the caller checks
     * what started.
     */
    private static void scan(String code) {
        ScanActivity scan = App.launch(ScanActivity.class);
        ((ZXingView) scan.findViewById(R.id.zx_view)).feedScanResult(code);
        App.idle();
    }
}
