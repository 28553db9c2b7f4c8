/*
 * Tests my orders for community activities: the list, an order's detail and a refund request. The
 * first test reaches the orders from the community screen's mine tab and sends a refund with the
 * first reason the server offers. The other two run against an empty folder as the server's data
 * and check that nothing is opened or sent while data is missing. Each checks both the screen and
 * the server's request log.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.ApplyRefundActivity;
import com.cylelix.jiaenterfaces.community.ui.CommunityActivity;
import com.cylelix.jiaenterfaces.community.ui.MyOrderActivity;
import com.cylelix.jiaenterfaces.community.ui.MyOrderDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * JUnit makes this folder fresh for each test and deletes it afterwards; its root is given to
     * App.server in place of the "community" name.
     */
    @Rule
    public TemporaryFolder empty = new TemporaryFolder();

    /** My orders lists the server's orders; an order opens its detail, and a refund goes out with its reason. */
    @Test
    public void ordersDetailAndRefund() throws Exception {
        App.server("community");
        App.loggedIn();
        Activity community = App.launch(CommunityActivity.class);
        ((BottomNavigationView) community.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // Lets the mine tab's page come up before its my orders row is clicked.
        App.idle();
        community.findViewById(R.id.tvMyOrders).performClick();
        Activity orders = App.next();
        assertTrue(orders instanceof MyOrderActivity);
        App.waitFor(() -> App.screen(orders).contains("周末亲子烘焙"));

        // Tapping the order's name opens its detail as the next activity.
        App.click(orders, "周末亲子烘焙");
        Activity detail = App.next();
        assertTrue(detail instanceof MyOrderDetailActivity);
        App.waitFor(() -> App.screen(detail).contains("阳光烘焙坊"));

        // The refund button is tapped on the orders list, not on the detail page.
        App.click(orders, "申请退款");
        Activity refund = App.next();
        assertTrue(refund instanceof ApplyRefundActivity);
        App.request("/order/refund/reason/list");
        // The order's number on screen shows the order half of the refund page has loaded.
        App.waitFor(() -> App.screen(refund).contains("AO20240501"));
        // The reasons load beside the order and show nothing: the commit is tapped again until they are in.
        App.waitFor(() -> {
            // Each pass taps commit again; the pass ends once a cancel request is in the log.
            refund.findViewById(R.id.tvCommit).performClick();
            return App.requests().stream().anyMatch(r -> r.path.endsWith("/course/activity/order/cancel"));
        });
        BackendStandIn.Request cancel = App.request("/course/activity/order/cancel");
        // The refund goes out with the first reason, "r1", and the order's id.
        assertEquals("r1", cancel.fields.get("refundReasonId"));
        assertEquals("ao1", cancel.fields.get("orderId"));
    }

    /** While an order's detail is not loaded, its course row and pay button open nothing. */
    @Test
    public void unloadedDetailOpensNothing() throws Exception {
        App.server(empty.getRoot());
        App.loggedIn();
        // Opens the detail directly for order "ao1"; with no data, its answer fills nothing.
        MyOrderDetailActivity.open(Robolectric.setupActivity(Activity.class), 11, "ao1");
        Activity detail = App.next();
        // The detail request is looked up so the taps below come after it was sent.
        App.request("/course/activity/order/detail");
        App.tap(detail.findViewById(R.id.linearContent));
        App.tap(detail.findViewById(R.id.tvPay));
        // Neither tap on an unloaded detail started any activity.
        assertNull(App.nextStarted());
    }

    /** With no reasons from the server, a refund without a reason is refused and nothing is sent. */
    @Test
    public void refundWithoutReasonIsRefused() throws Exception {
        BackendStandIn server = App.server(empty.getRoot());
        App.loggedIn();
        ApplyRefundActivity.openApplyRefundActivity(Robolectric.setupActivity(Activity.class), "ao1");
        Activity refund = App.next();
        App.request("/order/refund/reason/list");
        App.idle();
        // The request count after the reasons lookup; the commit must not add to it.
        int sent = server.requests().size();
        refund.findViewById(R.id.tvCommit).performClick();
        App.idle();
        // The toast asks the user to pick a refund reason.
        assertTrue(ShadowToast.showedToast(App.app().getString(R.string.select_refund_reason)));
        // The count is unchanged, so the refund was refused before any request went out.
        assertEquals(sent, server.requests().size());
    }
}
