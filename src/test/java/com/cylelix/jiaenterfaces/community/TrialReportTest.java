/*
 * Drives the community trial screens against the "community" server: from the main page to the
 * user's trials, then to a won trial's order and its trial report, and to a running trial's
 * ranking. setUp logs in before each test. myTrials walks the three clicks to HomeTryActivity, and
 * page finds a pager fragment's view by its class. Each test waits for text from the server before
 * clicking, because the lists fill asynchronously. It then asks App.request for a path and checks
 * the fields the app sent there.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.GoodOrderDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsRankActivity;
import com.cylelix.jiaenterfaces.community.ui.HomeTryActivity;
import com.cylelix.jiaenterfaces.community.ui.TryReportActivity;
import com.cylelix.jiaenterfaces.community.ui.fragment.FamilyTrySuccessFragment;
import com.cylelix.jiaenterfaces.community.ui.fragment.FamilyTryingFragment;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

// A tall screen: the lists lay out the second trial too.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TrialReportTest {
    /**
     * The server from setUp, kept so reportWithoutRatingIsRefused can count its recorded requests
     * before and after the commit.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("community");
        App.loggedIn();
    }

    /** My trials, from the community tab's trial goods. */
    private static Activity myTrials() throws Exception {
        // Each App.next call here takes the activity the preceding click started, so the three
        // clicks must stay in this order.
        MainActivity.open(App.app(), true);
        Activity main = App.next();
        main.findViewById(R.id.goods_try_ll).performClick();
        App.next().findViewById(R.id.see_try_tv).performClick();
        Activity tries = App.next();
        assertTrue(tries instanceof HomeTryActivity);
        return tries;
    }

    /**
     * Returns the view of the first fragment of the given class that the support fragment manager
     * holds. It fails the test with the class name rather than returning null.
     */
    private static View page(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** A received trial opens its order, whose report is rated, written and sent with the order. */
    @Test
    public void receivedTrialIsReported() throws Exception {
        Activity tries = myTrials();
        ((ViewPager) tries.findViewById(R.id.pager)).setCurrentItem(1);
        // The pager's page 1 holds FamilyTrySuccessFragment; waiting for "待点评" makes sure its list
        // has loaded before a row is clicked.
        View won = page(tries, FamilyTrySuccessFragment.class);
        App.waitFor(() -> App.texts(won).contains("待点评"));
        App.click(won, "扫地机器人试用");
        Activity order = App.next();
        assertTrue(order instanceof GoodOrderDetailActivity);
        // The order detail request must name o4, the order behind the clicked trial in this
        // scenario.
        assertEquals("o4", App.request("/productsUseApply/order/detail").fields.get("orderId"));
        App.waitFor(() -> App.screen(order).contains("填写报告"));

        // tvAction shows "填写报告" for this order; clicking it opens the report page, which asks for
        // product pt2.
        order.findViewById(R.id.tvAction).performClick();
        Activity report = App.next();
        assertTrue(report instanceof TryReportActivity);
        assertEquals("pt2", App.request("/products/try/home/get/products/info").fields.get("id"));
        App.waitFor(() -> App.screen(report).contains("扫地机器人"));
        ((RatingBar) report.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) report.findViewById(R.id.editComment)).setText("吸力很强");
        // The commit sends the rating and text inside one "evaluation" string. The checks look for
        // starValue as the quoted string "4", the comment text and pt2; the assert message prints
        // the whole string on failure.
        report.findViewById(R.id.tvCommit).performClick();
        BackendStandIn.Request sent = App.request("/products/evaluation/saveTrialReport");
        assertEquals("o4", sent.fields.get("orderId"));
        assertTrue(sent.fields.get("evaluation"), sent.fields.get("evaluation").contains("\"starValue\":\"4\"")
                && sent.fields.get("evaluation").contains("吸力很强") && sent.fields.get("evaluation").contains("pt2"));
        // Success shows a dialog rather than a toast, so the test waits until the latest dialog is
        // showing.
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A report without stars is refused, and nothing is sent. */
    @Test
    public void reportWithoutRatingIsRefused() throws Exception {
        // Opens the report page directly from a bare activity for product pt2 and order o4,
        // skipping the navigation; the two nulls fill the remaining start arguments.
        TryReportActivity.startPage(Robolectric.setupActivity(Activity.class), "pt2", "o4", null, null, TryReportActivity.REPORT_TYPE_TRY);
        Activity report = App.next();
        // Waiting for the product info request and idling lets the page finish loading before text
        // is entered.
        App.request("/products/try/home/get/products/info");
        App.idle();
        ((EditText) report.findViewById(R.id.editComment)).setText("吸力很强");
        // The request count before the commit; an equal count afterwards proves the refused commit
        // sent nothing.
        int sent = server.requests().size();
        report.findViewById(R.id.tvCommit).performClick();
        App.idle();
        // Only text was entered and no rating set, so the rate_empty string is toasted.
        assertTrue(ShadowToast.showedToast(App.app().getString(R.string.rate_empty)));
        assertEquals(sent, server.requests().size());
    }

    /** A running trial's ranking shows the families and the trial's numbers from the server. */
    @Test
    public void runningTrialShowsRanking() throws Exception {
        Activity tries = myTrials();
        // Running trials are on the pager's first page, so no page switch is needed before reading
        // it.
        View running = page(tries, FamilyTryingFragment.class);
        App.waitFor(() -> App.texts(running).contains("扫地机器人试用"));
        App.click(running, "排行榜");
        Activity rank = App.next();
        assertTrue(rank instanceof GoodsRankActivity);
        // Clicking 排行榜 sends the trial's apply id tpa1, and the ranking then shows 李家 and the
        // number 42 from the server.
        assertEquals("tpa1", App.request("/family/products/ranked/list").fields.get("productsApplyId"));
        App.waitFor(() -> App.screen(rank).contains("李家") && App.screen(rank).contains("42"));
    }
}
