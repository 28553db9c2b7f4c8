/*
 * Tests family service orders from the main screen's mine tab: an order's detail and its tracking,
 * sharing a group order, and saving its poster. The setup opens the order list and waits for the
 * group order's name, so each test starts from the loaded list kept in orders. Later screens are
 * opened by taps or static open methods, and each is checked against the request it sent and the
 * server's text. Saving a poster is checked through the content resolver: the image insert and the
 * bytes written.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceOrderActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsPosterActivity;
import com.cylelix.jiaenterfaces.community.ui.OrderQueryDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.OrderTransportationDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.ProductOrderDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.ShareBulkOrderActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceOrdersTest {
    /**
     * JUnit makes this folder fresh for each test and deletes it afterwards; its root is given to
     * App.server in one test.
     */
    @Rule
    public TemporaryFolder empty = new TemporaryFolder();
    /**
     * The order list opened in setUp; the tests tap on it or use it to start other screens.
     */
    private Activity orders;

    @Before
    public void setUp() throws Exception {
        App.server("community");
        App.loggedIn();
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        // Lets the mine tab come up before its order row is clicked.
        App.idle();
        main.findViewById(R.id.my_order_ll).performClick();
        orders = App.next();
        assertTrue(orders instanceof FamilyServiceOrderActivity);
        // The group order's name must be on screen before any test taps the list.
        App.waitFor(() -> App.screen(orders).contains("【拼团】空调深度清洗"));
    }

    /** A service order opens its detail; its tracking opens the waybill's steps, and the other parcels the order's list. */
    @Test
    public void orderDetailAndItsTracking() throws Exception {
        assertTrue(App.screen(orders).contains("待分享"));
        // Taps the first row of the order list, the order the detail request below names as "o1".
        App.tap(((RecyclerView) orders.findViewById(R.id.recyclerOrders)).getChildAt(0));
        Activity detail = App.next();
        assertTrue(detail instanceof ProductOrderDetailActivity);
        assertEquals("o1", App.request("/family/products/order/detail").fields.get("orderId"));
        // The latest tracking step from the detail answer is shown on the detail page.
        App.waitFor(() -> App.screen(detail).contains("顺丰速运：已到达深圳转运中心"));

        detail.findViewById(R.id.relaTransportInfo).performClick();
        Activity track = App.next();
        assertTrue(track instanceof OrderTransportationDetailActivity);
        // The tracking page asks by the waybill number from the order's detail.
        assertEquals("SF1001", App.request("/jia/logistics/code/info").fields.get("logisticCode"));
        App.waitFor(() -> App.screen(track).contains("快递单号：SF1001") && App.screen(track).contains("深圳市南山区科技园1号"));

        // The detail page is still there behind the tracking page, so its more-parcels button is
        // tapped next.
        App.tap(detail.findViewById(R.id.btnViewMoreTransport));
        Activity all = App.next();
        assertTrue(all instanceof OrderQueryDetailActivity);
        assertEquals("o1", App.request("/jia/logistics/infos").fields.get("orderId"));
        // The list shows the parcels in transit with their count.
        App.waitFor(() -> App.screen(all).contains("运输中 （1）"));
    }

    /** While the group's share data is not loaded, the share buttons share nothing. */
    @Test
    public void unloadedShareDataSharesNothing() throws Exception {
        // After setUp has loaded the list, the server is switched to the empty folder, so the
        // share page gets no data.
        App.server(empty.getRoot());
        App.loggedIn();
        ShareBulkOrderActivity.open(orders, "gi1");
        Activity share = App.next();
        // The share data request is looked up so the taps below come after it was sent.
        App.request("/collage/share/wait");
        App.tap(share.findViewById(R.id.tvWechat));
        App.tap(share.findViewById(R.id.tvWechatCircle));
        // Neither share button started any activity without share data.
        assertNull(App.nextStarted());
    }

    /** A group order waiting for partners is shared; its poster is made from the server's data and saved. */
    @Test
    public void groupOrderSharedAndPosterSaved() throws Exception {
        App.click(orders, "邀请好友拼单");
        Activity share = App.next();
        assertTrue(share instanceof ShareBulkOrderActivity);
        // The share page asks by the group's id, "gi1".
        assertEquals("gi1", App.request("/collage/share/wait").fields.get("groupInfoId"));
        // How many partners are still missing and the group size come from the share answer.
        App.waitFor(() -> App.screen(share).contains("还差2人，快去邀请好友") && App.screen(share).contains("3人团"));

        share.findViewById(R.id.tvPoster).performClick();
        Activity poster = App.next();
        assertTrue(poster instanceof GoodsPosterActivity);
        // The poster asks by the same group id as the share page.
        assertEquals("gi1", App.request("/collage/share/createPoster/info").fields.get("groupInfoId"));
        App.waitFor(() -> App.screen(poster).contains("原价：¥128.0"));
        // The storage permissions are granted before saving, for a save that needs them.
        shadowOf(App.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The gallery's first new image is kept here.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registering this URI catches what the app writes to it.
        shadowOf(App.app().getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        poster.findViewById(R.id.save_pic_tv).performClick();
        App.idle();
        // A success toast alone does not prove an image was written; the checks below do.
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The first insert went to the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(App.app().getContentResolver()).getInsertStatements().get(0).getUri());
        // The saved bytes decode to a bitmap, so a real image was written.
        assertTrue(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()) != null);
    }
}
