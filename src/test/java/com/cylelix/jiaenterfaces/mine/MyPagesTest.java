package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.ui.activity.FaceRecordActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyGiftCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the user has: face records and their orders, gift cards. */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {
    @Before
    public void setUp() throws Exception {
        App.server("mine");
        App.loggedIn();
    }

    /** The face records list what was bought; a record opens its order's detail. */
    @Test
    public void faceRecordOpensOrderDetail() throws Exception {
        FaceRecordActivity record = App.launch(FaceRecordActivity.class);
        App.waitFor(() -> App.screen(record).contains("￥99.00"));
        assertEquals("u1", App.request("/family/face/order").fields.get("userId"));
        App.click(record, "张家");
        Activity detail = App.next();
        App.waitFor(() -> App.screen(detail).contains("F001"));
        String screen = App.screen(detail);
        assertTrue(screen, screen.contains(detail.getString(R.string.text_wechat_pay)) && screen.contains("张三"));
    }

    /** My gift cards list the usable cards, and the used ones are a tap away. */
    @Test
    public void giftCardsAndUsedOnes() throws Exception {
        MyGiftCardActivity cards = App.launch(MyGiftCardActivity.class);
        App.waitFor(() -> App.screen(cards).contains("家政礼品卡"));
        assertEquals("10", App.request("/tbGiftCardBatch/cardPackageList").fields.get("type"));
        assertTrue(App.screen(cards).contains("已激活"));
        App.tap(cards.findViewById(R.id.gift_card));
        Activity used = App.next();
        App.waitFor(() -> App.screen(used).contains("G0001"));
        assertEquals("20", App.request("/tbGiftCardBatch/cardPackageList").fields.get("type"));
    }
}
