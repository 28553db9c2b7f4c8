/*
 * Robolectric tests for applying to join a circle and for the user's circle orders. apply() opens
 * the apply screen for circle c2. orders() opens the order list and waits for an order name, and
 * firstOrder() takes the holder at adapter position 0 from that list. The detail tests follow
 * order o1 from the list to its detail and check the pay and cancel requests and what happens
 * afterwards. The search test checks the name sent with the list request.
 */
package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.CircleGroupApplyActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleOrderDetailActivity;
import com.cylelix.jiaenterfaces.circle.ui.MyOrdersListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Applying with a reason to join a verified circle, and the circle orders with their detail. */
@RunWith(RobolectricTestRunner.class)
public class CircleOrdersTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("circle");
        App.loggedIn();
    }

    private static CircleGroupApplyActivity apply() {
        return App.launch(CircleGroupApplyActivity.class, new Intent(App.app(), CircleGroupApplyActivity.class)
                .putExtra("circleId", "c2").putExtra("circleName", "宝妈圈"));
    }

    @Test
    public void applicationWithAReasonReachesTheServer() throws Exception {
        CircleGroupApplyActivity apply = apply();
        assertTrue(App.screen(apply).contains("宝妈圈"));
        ((EditText) apply.findViewById(R.id.editReason)).setText(" 我是新手妈妈 ");
        apply.findViewById(R.id.tvApply).performClick();
        BackendStandIn.Request request = App.request("/circle/apply");
        assertEquals("c2", request.fields.get("circleId"));
        assertEquals("我是新手妈妈", request.fields.get("applyReason"));
        App.waitFor(apply::isFinishing);
        assertTrue(ShadowToast.showedToast("申请成功"));
    }

    @Test
    public void applicationWithoutAReasonIsRefused() throws Exception {
        CircleGroupApplyActivity apply = apply();
        ((EditText) apply.findViewById(R.id.editReason)).setText("   ");
        apply.findViewById(R.id.tvApply).performClick();
        App.idle();
        assertTrue(ShadowToast.showedToast("请输入申请加入圈子的理由"));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/circle/apply")));
    }

    private static MyOrdersListActivity orders() throws Exception {
        MyOrdersListActivity orders = App.launch(MyOrdersListActivity.class);
        App.waitFor(() -> App.screen(orders).contains("名师课堂"));
        return orders;
    }

    private static RecyclerView.ViewHolder firstOrder(MyOrdersListActivity orders) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // helper is only used after orders() has waited for the list to show.
        return ((RecyclerView) orders.findViewById(R.id.recyclerOrders)).findViewHolderForAdapterPosition(0);
    }

    @Test
    public void anUnpaidOrderOpensItsDetailAndStaysUnpaid() throws Exception {
        MyOrdersListActivity orders = orders();
        String screen = App.screen(orders);
        // The first order shows as unpaid, for a paid circle, at ￥99.
        assertTrue(screen, screen.contains("待支付") && screen.contains("付费圈子") && screen.contains("￥99"));
        // Tapping pay on the list item opens the order detail rather than paying from the list.
        firstOrder(orders).itemView.findViewById(R.id.tvPay).performClick();
        CircleOrderDetailActivity detail = (CircleOrderDetailActivity) App.next();
        App.waitFor(() -> App.screen(detail).contains("NO20240001"));
        assertEquals("o1", App.request("/myOrder/info").fields.get("orderId"));
        assertTrue(App.screen(detail).contains("购买圈子《名师课堂》"));
        assertTrue(App.screen(detail).contains("每年支付99元"));

        detail.findViewById(R.id.tvPay).performClick();
        // The pay button sends circleId c4, the circle behind order o1, with paymentType 2.
        BackendStandIn.Request pay = App.request("/v2.0/circle/getOrderMsg");
        assertEquals("c4", pay.fields.get("circleId"));
        assertEquals("2", pay.fields.get("paymentType"));
        App.idle();
        assertFalse(detail.isFinishing());
        // After the pay request the detail stays open with RESULT_CANCELED, the activity's default
        // result when none has been set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
    }

    @Test
    public void cancellingAnOrderFromTheDetailReloadsTheList() throws Exception {
        MyOrdersListActivity orders = orders();
        // Tapping the whole item also opens the order detail.
        firstOrder(orders).itemView.performClick();
        CircleOrderDetailActivity detail = (CircleOrderDetailActivity) App.next();
        App.waitFor(() -> App.screen(detail).contains("NO20240001"));
        detail.findViewById(R.id.tvCancelOrder).performClick();
        assertEquals("o1", App.request("/myOrder/cancel").fields.get("orderId"));
        App.waitFor(detail::isFinishing);
        // The log is cleared here, so the list request checked at the end can only come from the
        // reload.
        server.clearLog();
        // The detail's result code is fed back to the list through the intent the list started for
        // a result. This runs the list's result handling, which must request the list data again.
        shadowOf(orders).receiveResult(shadowOf(orders).peekNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), null);
        App.request("/myOrder/list/data");
    }

    @Test
    public void ordersAreSearchedByName() throws Exception {
        MyOrdersListActivity orders = orders();
        EditText search = orders.findViewById(R.id.editSearch);
        // Firing search with an empty field shows the keyword prompt.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowToast.showedToast("请输入关键词"));
        search.setText("名师");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The typed key must reach a list request as its name field.
        App.waitFor(() -> server.requests().stream()
                .anyMatch(r -> r.path.endsWith("/myOrder/list/data") && "名师".equals(r.fields.get("name"))));
    }
}
