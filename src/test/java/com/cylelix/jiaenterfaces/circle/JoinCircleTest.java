/*
 * Covers joining circles from the all-circles list. An open circle is joined with one apply
 * request, while a charging circle opens the pay screen and sends an order request without closing
 * it. WeChat's pay result, delivered through the result activity, either keeps the pay screen open
 * or finishes it. A manager agreeing to an application is also checked. payResult builds the
 * intent the result screen is opened with.
 */
package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.CircleApplyListActivity;
import com.cylelix.jiaenterfaces.circle.ui.CirclePayActivity;
import com.cylelix.jiaenterfaces.circle.ui.MyCirclesActivity;
import com.cylelix.jiaenterfaces.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Joining a circle (apply, or pay where it charges) and reviewing join applications. */
@RunWith(RobolectricTestRunner.class)
public class JoinCircleTest {

    @Before
    public void setUp() throws Exception {
        App.server("circle");
        App.loggedIn();
    }

    /**
     * Opens the circle list in all-circles mode through the type extra and waits for the first
     * circle to appear.
     */
    private static MyCirclesActivity allCircles() throws Exception {
        MyCirclesActivity all = App.launch(MyCirclesActivity.class,
                new Intent(App.app(), MyCirclesActivity.class).putExtra("type", MyCirclesActivity.TYPE_ALL_CIRCLE));
        App.waitFor(() -> App.screen(all).contains("宝妈圈"));
        return all;
    }

    @Test
    public void applyToJoinAnOpenCircle() throws Exception {
        MyCirclesActivity all = allCircles();
        // Clicks the first view labelled join; the request must name c2, so that button belongs to
        // circle c2 in the data set.
        App.click(all.getWindow().getDecorView(), "加入");
        assertEquals("c2", App.request("/circle/apply").fields.get("circleId"));
        App.waitFor(() -> ShadowToast.showedToast("加入成功"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aChargingCircleAsksForPaymentAndStaysUnpaid() throws Exception {
        MyCirclesActivity all = allCircles();
        RecyclerView list = all.findViewById(R.id.recyclerCircles);
        list.scrollToPosition(1);
        // Waits for both the circle's name and the row's view holder, because the holder is null
        // until the row is laid out.
        App.waitFor(() -> App.screen(all).contains("名师课堂") && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvJoinCircle).performClick();
        // Waits until the click has started an activity before taking it.
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        Activity pay = App.next();
        assertTrue(pay instanceof CirclePayActivity);
        App.waitFor(() -> App.screen(pay).contains("读书会"));
        // The pay screen first loads the details of circle c4.
        assertEquals("c4", App.request("/circle/byCircleId").fields.get("circleId"));
        pay.findViewById(R.id.tvPay).performClick();
        BackendStandIn.Request order = App.request("/v2.0/circle/getOrderMsg");
        assertEquals("c4", order.fields.get("circleId"));
        // The pay button must send an order for c4 with paymentType 2.
        assertEquals("2", order.fields.get("paymentType"));
        App.idle();
        // No payment result has arrived, so the pay screen must stay open.
        assertFalse(pay.isFinishing());
    }

    /** WeChat hands the payment's result to the app's result screen, which tells the waiting pay screen. */
    @Test
    public void weChatPayResultReachesThePayScreen() throws Exception {
        // The pay screen is launched first so that it is waiting when the result screen reports.
        CirclePayActivity pay = App.launch(CirclePayActivity.class,
                new Intent(App.app(), CirclePayActivity.class).putExtra("circleId", "c4"));
        // A cancel result toasts WeChat's error string and leaves the pay screen open. An ERR_OK
        // result then toasts join success and finishes it.
        App.launch(WXPayEntryActivity.class, payResult(BaseResp.ErrCode.ERR_USER_CANCEL, "用户取消"));
        assertTrue(ShadowToast.showedToast("用户取消"));
        assertFalse(pay.isFinishing());
        App.launch(WXPayEntryActivity.class, payResult(BaseResp.ErrCode.ERR_OK, null));
        assertTrue(ShadowToast.showedToast("加入成功"));
        assertTrue(pay.isFinishing());
    }

    /** The intent WeChat opens the result screen with: the response and WeChat's message check. */
    private static Intent payResult(int errCode, String errStr) {
        // The response fields are written into a bundle with toBundle so the result screen can
        // read them back from the intent extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same content, SDK version and package go into their own extras and into the checksum
        // call, so the three values must stay identical in both places.
        String content = "weixin://sendresp", appPackage = "com.tencent.mm";
        return new Intent(App.app(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, appPackage));
    }

    @Test
    public void managerAgreesToAnApplication() throws Exception {
        CircleApplyListActivity list = App.launch(CircleApplyListActivity.class);
        App.waitFor(() -> App.screen(list).contains("王五 申请加入圈子：读书会"));
        // Clicks the first agree button; the request must carry application ap1 and operationType
        // 1.
        list.findViewById(R.id.tvAgree).performClick();
        BackendStandIn.Request agree = App.request("/circle/rember/applyConfirm");
        assertEquals("ap1", agree.fields.get("circleApplyId"));
        assertEquals("1", agree.fields.get("operationType"));
    }
}
