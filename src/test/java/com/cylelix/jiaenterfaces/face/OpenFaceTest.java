/*
 * Opens the face feature page for family f1 against the "face" server and waits for the price and
 * family name. With WeChat chosen, paying is refused until the agreement box is ticked. It then
 * requests an order for f1 and member u1, and the page stays open.
 */
package com.cylelix.jiaenterfaces.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CheckBox;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.ui.OpenFaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Opening the face feature for a family; WeChat, which isn't on this device, leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OpenFaceTest {

    @Test
    public void payAsksForTheOrderAfterTheAgreementAndStaysUnpaid() throws Exception {
        App.server("face");
        App.loggedIn();
        OpenFaceActivity open = App.launch(OpenFaceActivity.class, new Intent(App.app(), OpenFaceActivity.class).putExtra("familyId", "f1"));
        App.waitFor(() -> App.screen(open).contains("￥99.00") && App.screen(open).contains("张家"));

        // The first pay tap comes before checkMinder is ticked, so it only toasts the agreement
        // message.
        open.findViewById(R.id.radioWechet).performClick();
        open.findViewById(R.id.tvPayNow).performClick();
        assertTrue(ShadowToast.showedToast("请先阅读并同意协议"));
        App.idle();

        ((CheckBox) open.findViewById(R.id.checkMinder)).setChecked(true);
        open.findViewById(R.id.tvPayNow).performClick();
        // With the box ticked, the order request goes out, with familyId f1 and memberId u1.
        BackendStandIn.Request order = App.request("/family/wxPay/getOrderMsg");
        assertEquals("f1", order.fields.get("familyId"));
        assertEquals("u1", order.fields.get("memberId"));
        App.idle();
        // No payment completes here, so the page must not finish.
        assertFalse(open.isFinishing());
    }
}
