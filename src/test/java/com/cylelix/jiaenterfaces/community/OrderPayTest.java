/*
 * Tests the order confirm screen for a family service: gift card pricing, the payment call, the
 * guard against a double order, the required phone field and the purchase count limits. The setup
 * opens the screen for service "s1" with spec "sp1" and waits for the service name, so each test
 * starts from a loaded form. Orders are checked through the getOrderMsg requests the server logs,
 * and refusals through toasts and an unchanged request count.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.BookSuccessActivity;
import com.cylelix.jiaenterfaces.community.ui.OrderConfirmActivity;
import com.cylelix.jiaenterfaces.community.ui.SelectGiftCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    /**
     * The loaded order screen shared by the tests; set anew before each test.
     */
    private OrderConfirmActivity order;
    /**
     * The server whose request log the tests count.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the order screen is opened from a plain host activity and is
        // usable only once the service name shows.
        server = App.server("community");
        App.loggedIn();
        OrderConfirmActivity.openBookActivity(Robolectric.setupActivity(Activity.class), "s1", null, 0, "sp1", null, null, null);
        order = (OrderConfirmActivity) App.next();
        App.waitFor(() -> App.screen(order).contains("深度保洁4小时"));
    }

    /** A chosen gift card lowers the price and goes with the order; WeChat Pay answers unpaid, so no success page. */
    @Test
    public void giftCardOrderStaysUnpaid() throws Exception {
        // The gift card value row opens the card picker as its own activity.
        order.findViewById(R.id.tvGiftCardValue).performClick();
        App.idle();
        Activity select = App.next();
        assertTrue(select instanceof SelectGiftCardActivity);
        App.waitFor(() -> App.screen(select).contains("保洁礼品卡"));
        App.click(select, "保洁礼品卡");
        select.findViewById(R.id.confirm_tv).performClick();
        // Robolectric does not return results by itself, so the picker's result is handed to the
        // order screen here; without it the price would not change.
        shadowOf(order).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        App.idle();
        // With the card chosen, the price after the card shows as ￥70.0.
        assertEquals("￥70.0", ((TextView) order.findViewById(R.id.tvPriceWithCard)).getText().toString());

        ((EditText) order.findViewById(R.id.editContent)).setText("13800000000");
        // A phone number is filled in above, since the form refuses an empty one.
        order.findViewById(R.id.tvBook).performClick();
        // The chosen card ids go out as a JSON array in cardBatchIds.
        assertEquals("[\"g1\"]", App.request("/family/products/getOrderMsg").fields.get("cardBatchIds"));
        App.idle();
        // No success page was started after booking, as the payment answer is unpaid.
        assertNotEquals(BookSuccessActivity.class.getName(), App.nextStarted());
    }

    /** A second tap on book while the first order is still on its way sends no second order. */
    @Test
    public void secondTapWhileOrderingSendsNoSecondOrder() throws Exception {
        ((EditText) order.findViewById(R.id.editContent)).setText("13800000000");
        // The phone is filled first so this tap gets past the form check and sends an order.
        order.findViewById(R.id.tvBook).performClick();
        // Lets Butter Knife take the next click, and runs nothing else.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // This second tap arrives while the first order has not yet been answered.
        order.findViewById(R.id.tvBook).performClick();
        // Waits until the latest dialog is closed, so a late second order would still be in the
        // log when it is counted.
        App.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Only one order request was sent for the two taps.
        assertEquals(1, server.requests().stream().filter(r -> r.path.endsWith("/family/products/getOrderMsg")).count());
    }

    /** A required form field left empty is refused before anything is sent. */
    @Test
    public void emptyRequiredFieldIsRefused() throws Exception {
        // The request count after the setup's loads; booking with the phone empty must not add to
        // it.
        int sent = server.requests().size();
        order.findViewById(R.id.tvBook).performClick();
        App.idle();
        // The toast asks for the contact phone.
        assertTrue(ShadowToast.showedToast("请输入联系电话"));
        assertEquals(sent, server.requests().size());
    }

    /** The count stays between one and the spec's purchase limit, and the total follows it. */
    @Test
    public void countStaysWithinTheLimitAndTheTotalFollows() throws Exception {
        // buyMaxCount "2" is lower than stockNum "10", so the count limit is 2.
        String spec = "{\"isVipPlus\":\"0\",\"dimensionName\":\"时长\",\"specsName\":\"4小时\",\"specsCount\":\"1\","
                + "\"stockNum\":\"10\",\"buyMaxCount\":\"2\",\"specsId\":\"sp1\"}";
        // This open call takes the spec JSON as one more argument and opens a second order screen.
        OrderConfirmActivity.openBookActivity(Robolectric.setupActivity(Activity.class), "s1", null, 0, "sp1", null, null, null, spec);
        OrderConfirmActivity limited = (OrderConfirmActivity) App.next();
        App.waitFor(() -> App.screen(limited).contains("深度保洁4小时"));
        // The total for a count of one, the base for the checks below.
        String single = ((TextView) limited.findViewById(R.id.tvShouldPayTotal)).getText().toString();

        App.tap(limited.findViewById(R.id.imgIncrease));
        assertEquals("2", ((TextView) limited.findViewById(R.id.tvPurchaseCount)).getText().toString());
        // substring(1) drops the currency sign; for example "￥99.5" gives 99.5.
        float price = Float.parseFloat(single.substring(1));
        // The expected total is the price times two, rounded to cents: 99.5 gives round(19900)/100
        // = 199.0, shown as "￥199.0".
        assertEquals("￥" + Math.round(price * 2 * 100) / (float) 100,
                ((TextView) limited.findViewById(R.id.tvShouldPayTotal)).getText().toString());
        App.tap(limited.findViewById(R.id.imgIncrease));
        // A third item is refused with the limit in the toast, and the count stays at 2.
        assertTrue(ShadowToast.showedToast("最多购买2个"));
        assertEquals("2", ((TextView) limited.findViewById(R.id.tvPurchaseCount)).getText().toString());

        // The first decrease takes the count from 2 to 1; the second one is refused with a toast.
        App.tap(limited.findViewById(R.id.imgDecrease));
        App.tap(limited.findViewById(R.id.imgDecrease));
        assertTrue(ShadowToast.showedToast("至少购买一件"));
        assertEquals("1", ((TextView) limited.findViewById(R.id.tvPurchaseCount)).getText().toString());
        // Back at one, the total is the same text as before any change.
        assertEquals(single, ((TextView) limited.findViewById(R.id.tvShouldPayTotal)).getText().toString());
    }
}
