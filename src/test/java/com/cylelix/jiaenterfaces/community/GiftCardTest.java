/*
 * Follows an order's gift cards to one card's detail and from there to the services the card pays
 * for. Each screen is opened through its own static open method from a plain host activity, and
 * the test checks the request sent and the server's text on each screen.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.GiftCardActivity;
import com.cylelix.jiaenterfaces.community.ui.GiftCardDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.GiftCardServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {
    /** An order's gift cards, a card's detail and the services it pays for. */
    @Test
    public void orderCardsDetailAndServices() throws Exception {
        App.server("community");
        App.loggedIn();
        // A plain activity set up by Robolectric serves only as the context that starts the gift
        // card screens.
        Activity host = Robolectric.setupActivity(Activity.class);
        GiftCardActivity.open(host, "o1");
        Activity cards = App.next();
        // The card list is asked for by the order id passed to open.
        assertEquals("o1", App.request("/tbGiftCardBatch/list").fields.get("orderId"));
        App.waitFor(() -> App.screen(cards).contains("NO.9001"));

        // The detail is opened directly by card id "g2", not by tapping a card in the list.
        GiftCardDetailActivity.openCardDetai(host, "g2");
        Activity detail = App.next();
        // The card's amount and number come from the detail answer.
        App.waitFor(() -> App.screen(detail).contains("￥150.0") && App.screen(detail).contains("NO.9001"));
        // The related services row opens the card's services as a new activity.
        detail.findViewById(R.id.tvRelatedServices).performClick();
        Activity services = App.next();
        assertTrue(services instanceof GiftCardServiceActivity);
        App.waitFor(() -> App.screen(services).contains("空调清洗"));
    }
}
