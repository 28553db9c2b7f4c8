package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.ui.activity.AddressListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.CreateNewAddrActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.EarnIntegrationActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.ExchangeSuccessActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.IntegrationOrderConfirmDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** Points: their bill, and exchanging them for a gift sent to an address. */
@RunWith(RobolectricTestRunner.class)
public class PointsExchangeTest {
    @Before
    public void setUp() throws Exception {
        App.server("mine");
        App.loggedIn();
    }

    /** Taps the title bar's text button. */
    private static void tapTitleText(Activity activity, int titleId) {
        ViewGroup title = activity.findViewById(titleId);
        App.tap(title.getChildAt(3));
    }

    /** The points page shows the total and opens the bill, whose income tab lists what was earned. */
    @Test
    public void pointsBill() throws Exception {
        EarnIntegrationActivity earn = App.launch(EarnIntegrationActivity.class);
        App.waitFor(() -> App.screen(earn).contains("120"));
        assertEquals("签到", ((TextView) earn.findViewById(R.id.tvSignIn)).getText().toString());
        tapTitleText(earn, R.id.titleView);
        Activity bill = App.next();
        // Both tabs load at once; the income tab shows the entry as earned.
        App.waitFor(() -> App.screen(bill).contains("每日签到") && App.screen(bill).contains("+5"));
    }

    /** The default tag of the address list's row with the given detail address. */
    private static View defaultTag(Activity list, String detail) {
        return ((View) App.find(list.getWindow().getDecorView(), detail).getParent()).findViewById(R.id.tvDefault);
    }

    /**
     * A gift is exchanged for points: a new address is saved from the address list and chosen, the exchange
     * is sent with it, and the success page opens the order's detail, which offers no exchange.
     */
    @Test
    public void exchangeGiftToNewAddress() throws Exception {
        Intent intent = new Intent(App.app(), IntegrationOrderConfirmDetailActivity.class).putExtra("giftId", "g1");
        IntegrationOrderConfirmDetailActivity confirm = App.launch(IntegrationOrderConfirmDetailActivity.class, intent);
        App.waitFor(() -> App.screen(confirm).contains("保温杯") && App.screen(confirm).contains("西湖路1号"));

        App.tap(confirm.findViewById(R.id.linearReceiverInfo));
        Intent pickAddress = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        AddressListActivity list = (AddressListActivity) App.next();
        App.waitFor(() -> App.screen(list).contains("西湖路1号"));
        // isDefault 0 is the default address: its row shows the tag, the row with 1 doesn't.
        assertEquals(View.VISIBLE, defaultTag(list, "西湖路1号").getVisibility());
        assertEquals(View.GONE, defaultTag(list, "中山路3号").getVisibility());
        tapTitleText(list, R.id.titleView);
        Intent create = shadowOf(list).peekNextStartedActivityForResult().intent;
        CreateNewAddrActivity form = (CreateNewAddrActivity) App.next();
        ((EditText) form.findViewById(R.id.editName)).setText("李四");
        ((EditText) form.findViewById(R.id.editInputPhone)).setText("13900000000");
        ((EditText) form.findViewById(R.id.editDetailAddr)).setText("文三路2号");
        App.tap(form.findViewById(R.id.tvProviceCity));
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tapTitleText(form, R.id.titleView);
        BackendStandIn.Request saved = App.request("/gift/exchange/address/saveOrEdit");
        assertEquals("13900000000", saved.fields.get("cellphone"));
        assertEquals("杭州", saved.fields.get("city"));
        App.waitFor(form::isFinishing);
        shadowOf(list).receiveResult(create, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(list.isFinishing());
        shadowOf(confirm).receiveResult(pickAddress, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(App.screen(confirm).contains("浙江杭州文三路2号"));

        App.tap(confirm.findViewById(R.id.tvConfirmExchange));
        BackendStandIn.Request exchange = App.request("/gift/exchange/exchangeGift");
        assertEquals("g1", exchange.fields.get("giftId"));
        assertEquals("a2", exchange.fields.get("addressId"));
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        ExchangeSuccessActivity success = (ExchangeSuccessActivity) App.next();
        App.tap(success.findViewById(R.id.tvViewOrder));
        Activity order = App.next();
        App.waitFor(() -> App.screen(order).contains("E001"));
        assertEquals("o1", App.request("/gift/exchange/order/getDetailById").fields.get("id"));
        assertTrue(App.screen(order).contains("积分兑换"));
        assertFalse(App.screen(order).contains("确定兑换"));
    }
}
