package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.CreateNewAddrActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyAccountActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.SignInCalendarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Points: earning them by signing in, exchanging them for cash, and the addresses exchanged goods go to. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("mine");
        App.loggedIn();
    }

    /** From the mine tab's points to the sign-in calendar; signing in today adds a day to the streak. */
    @Test
    public void signInToday() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.rlEarnPoint).performClick();
        Activity earn = App.next();
        earn.findViewById(R.id.tvSignIn).performClick();
        SignInCalendarActivity calendar = (SignInCalendarActivity) App.next();
        App.waitFor(() -> App.screen(calendar).contains("连签3/30天"));
        calendar.findViewById(R.id.sign_in_iv).performClick();
        App.request("/userSign/sign");
        App.waitFor(() -> App.screen(calendar).contains("连签4/30天"));
        assertTrue(!calendar.findViewById(R.id.sign_in_iv).isEnabled());
    }

    /**
     * The cash tab of the points screen shows the balance; 50 yuan is refused for a balance under 50, and 1 yuan
     * is exchanged after its confirmation, then the account opens.
     */
    @Test
    public void pointsExchangeForCash() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.rlEarnPoint).performClick();
        Activity earn = App.next();
        ((ViewPager) earn.findViewById(R.id.viewPager)).setCurrentItem(2);
        App.waitFor(() -> App.screen(earn).contains("￥12.5元"));

        earn.findViewById(R.id.rbtn2).performClick();
        App.tap(earn.findViewById(R.id.tvExchangeConfirm));
        assertTrue(ShadowToast.showedToast(earn.getString(R.string.text_avalible_is_not_enough)));

        earn.findViewById(R.id.rbtn1).performClick();
        App.tap(earn.findViewById(R.id.tvExchangeConfirm));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(App.texts(confirm.getWindow().getDecorView()).contains("确认消耗10积分兑换"));
        confirm.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals("1", App.request("/userExchangeFrequency/exChange").fields.get("type"));
        App.waitFor(() -> MyAccountActivity.class.getName().equals(App.nextStarted()));
    }

    /** An address without a phone number is refused before anything is sent. */
    @Test
    public void addressWithoutPhoneIsRefused() throws Exception {
        int before = server.requests().size();
        CreateNewAddrActivity form = App.launch(CreateNewAddrActivity.class);
        ((EditText) form.findViewById(R.id.editName)).setText("张三");
        ((EditText) form.findViewById(R.id.editDetailAddr)).setText("西湖路1号");
        ViewGroup title = form.findViewById(R.id.titleView);
        title.getChildAt(title.getChildCount() - 1).performClick();
        App.idle();
        assertTrue(ShadowToast.showedToast(form.getString(R.string.phone_no_incorrect)));
        assertTrue(server.requests().stream().skip(before).noneMatch(r -> r.path.endsWith("/address/saveOrEdit")));
    }
}
