/*
 * Walks the home trial flow from the main screen: the trial goods list, my trials, claiming a won
 * trial and the free order that ends on the success page. Each step takes the next started
 * activity, checks its type, and waits for the server's text or checks the request it sent. The
 * order screen is the same one used for paid orders, here filled from the trial's info.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.BookSuccessActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsProbationActivity;
import com.cylelix.jiaenterfaces.community.ui.HomeTryActivity;
import com.cylelix.jiaenterfaces.community.ui.OrderConfirmActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTryTest {
    /** The trial goods, then my trials; a won trial is claimed by a free order that ends on the success page. */
    @Test
    public void trialIsClaimedByFreeOrder() throws Exception {
        App.server("community");
        App.loggedIn();
        MainActivity.open(App.app(), true);
        Activity main = App.next();
        main.findViewById(R.id.goods_try_ll).performClick();
        Activity goods = App.next();
        assertTrue(goods instanceof GoodsProbationActivity);
        // The trial goods name must be shown before moving on to my trials.
        App.waitFor(() -> App.screen(goods).contains("空气净化器试用"));

        goods.findViewById(R.id.see_try_tv).performClick();
        Activity tries = App.next();
        assertTrue(tries instanceof HomeTryActivity);
        ((ViewPager) tries.findViewById(R.id.pager)).setCurrentItem(1);
        // The claim button shows only on the second page of the pager, which is switched to above.
        App.waitFor(() -> App.screen(tries).contains("立即领取"));
        App.click(tries, "立即领取");
        Activity order = App.next();
        assertTrue(order instanceof OrderConfirmActivity);
        // Claiming looks up the trial's info by its id, "pt1".
        assertEquals("pt1", App.request("/productsUseApply/productTry/info").fields.get("productTryId"));
        App.waitFor(() -> App.screen(order).contains("净化器厂"));
        order.findViewById(R.id.tvBook).performClick();
        // The free order goes out with "tpa1", a different id from the one sent for the trial's
        // info.
        assertEquals("tpa1", App.request("/family/products/try/placeFreeOrder").fields.get("productsApplyId"));
        // The success page is started only after the order's answer; peeking leaves the started
        // activity in place for App.next to take.
        App.waitFor(() -> org.robolectric.Shadows.shadowOf(App.app()).peekNextStartedActivity() != null);
        Activity success = App.next();
        assertTrue(success instanceof BookSuccessActivity);
        // The success text is read from the app's resources so the check follows the string in the
        // resources.
        App.waitFor(() -> App.screen(success).contains(App.app().getString(R.string.book_success)));
    }
}
