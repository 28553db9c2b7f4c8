package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.ui.activity.AccountDetailActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyAccountActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PayAccountManageActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.WithdrawChooseActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.WithdrawDepositActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.WithdrawalWayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** The wallet: withdrawing entries, the accounts money goes to, the financial details. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("mine");
        App.loggedIn();
    }

    /** All reward entries are chosen for a withdrawal, which goes to the bound WeChat account. */
    @Test
    public void withdrawToWechat() throws Exception {
        MyAccountActivity account = App.launch(MyAccountActivity.class);
        App.tap(account.findViewById(R.id.tvWithdraw));
        WithdrawChooseActivity choose = (WithdrawChooseActivity) App.next();
        // Both tabs (rewards, circle income) load the list: the select-all box acts on the reward tab's.
        App.waitFor(() -> choose.getSupportFragmentManager().getFragments().stream()
                .allMatch(tab -> tab.getView() != null && App.texts(tab.getView()).contains("+10.0元")));
        App.tap(choose.findViewById(R.id.reward_checkBox));
        assertEquals("确定提现(58.5元)", App.texts(choose.findViewById(R.id.total_tv)).trim());
        App.tap(choose.findViewById(R.id.total_tv));
        WithdrawalWayActivity way = (WithdrawalWayActivity) App.next();
        App.waitFor(() -> App.screen(way).contains("提现到微信(阿三)"));
        App.tap(way.findViewById(R.id.wechat_rl));
        BackendStandIn.Request sent = App.request("/account/save/new");
        assertEquals("a1,a2,a3,a4", sent.fields.get("accountIdStr"));
        assertEquals("58.5", sent.fields.get("cashMoney"));
        assertEquals("2", sent.fields.get("type"));
        App.waitFor(() -> MyAccountActivity.class.getName().equals(App.nextStarted()));
    }

    /** Binding Alipay asks the server for the auth sign and hands it to the Alipay SDK, whose failure binds nothing. */
    @Test
    public void alipayAuthFailureBindsNothing() throws Exception {
        PayAccountManageActivity manage = App.launch(PayAccountManageActivity.class);
        App.waitFor(() -> App.screen(manage).contains("未绑定") && App.screen(manage).contains("阿三"));
        App.tap(manage.findViewById(R.id.bind_alipay_ll));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        App.request("/alipay/get/accountAuthSign");
        App.waitFor(() -> !progress.isShowing());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/account/binding/save")));
        assertTrue(App.screen(manage).contains("未绑定"));
    }

    /** A failed withdrawal is found in the financial details; its detail shows why, and it is sent again. */
    @Test
    public void retryFailedWithdrawalFromDetails() throws Exception {
        MyAccountActivity account = App.launch(MyAccountActivity.class);
        App.tap(((ViewGroup) account.findViewById(R.id.titleView)).getChildAt(3));
        Activity details = App.next();
        App.waitFor(() -> App.screen(details).contains("+10.0元"));
        App.click(details, "+10.0元");
        AccountDetailActivity detail = (AccountDetailActivity) App.next();
        App.waitFor(() -> App.screen(detail).contains("账户异常"));
        assertEquals("r1", App.request("/account/order/detailed").fields.get("orderId"));
        assertTrue(App.screen(detail).contains("提现失败"));
        App.tap(detail.findViewById(R.id.retry_tv));
        assertEquals("d1", App.request("/account/save/new").fields.get("accountIdStr"));
    }

    /** Opens the account's details and picks the seven-day range in their filter sheet. */
    private Activity detailsFilteredToSevenDays() throws Exception {
        MyAccountActivity account = App.launch(MyAccountActivity.class);
        App.tap(((ViewGroup) account.findViewById(R.id.titleView)).getChildAt(3));
        Activity details = App.next();
        App.waitFor(() -> App.screen(details).contains("+10.0元"));
        App.tap(details.findViewById(R.id.filtrate_iv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.seven_rb).performClick();
        App.tap(sheet.findViewById(R.id.confirm_tv));
        App.waitFor(() -> "7d".equals(server.last("/account/list/new").fields.get("quickKey")));
        return details;
    }

    /** The details' filter sends a quick range; a start date picked after it replaces the range. */
    @Test
    public void detailsFilterTakesAQuickRangeThenAStartDate() throws Exception {
        Activity details = detailsFilteredToSevenDays();
        Dialog sheet = ShadowDialog.getLatestDialog();

        App.tap(details.findViewById(R.id.filtrate_iv));
        App.tap(sheet.findViewById(R.id.llStartTime));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.tap(sheet.findViewById(R.id.confirm_tv));
        App.waitFor(() -> server.last("/account/list/new").fields.get("quickKey") == null);
        assertNotNull(server.last("/account/list/new").fields.get("startTime"));
    }

    /** The details' filter, cleared from its label, sends the same quick range when it is picked again. */
    @Test
    public void clearedFilterSendsTheSameQuickRangeAgain() throws Exception {
        Activity details = detailsFilteredToSevenDays();
        Dialog sheet = ShadowDialog.getLatestDialog();
        App.tap(details.findViewById(R.id.time_ll));
        App.waitFor(() -> server.last("/account/list/new").fields.get("quickKey") == null);

        App.tap(details.findViewById(R.id.filtrate_iv));
        sheet.findViewById(R.id.seven_rb).performClick();
        App.tap(sheet.findViewById(R.id.confirm_tv));
        App.waitFor(() -> "7d".equals(server.last("/account/list/new").fields.get("quickKey")));
    }

    /** Less than 50 yuan is not withdrawn. */
    @Test
    public void withdrawingLessThanFiftyIsRefused() throws Exception {
        WithdrawChooseActivity choose = App.launch(WithdrawChooseActivity.class);
        App.tap(choose.findViewById(R.id.total_tv));
        assertTrue(ShadowToast.showedToast("提现金额应在50元到5000元之间"));
        assertNull(App.nextStarted());
    }

    /** The deposit withdrawal page shows the balance, wants an amount picked, then shows the one picked. */
    @Test
    public void withdrawDepositPicksAmount() throws Exception {
        Intent intent = new Intent(App.app(), WithdrawDepositActivity.class).putExtra("account", 120.0);
        WithdrawDepositActivity deposit = App.launch(WithdrawDepositActivity.class, intent);
        assertTrue(App.screen(deposit).contains("¥120.0"));
        App.tap(deposit.findViewById(R.id.withdrawal_tv));
        assertTrue(ShadowToast.showedToast("请选择提现金额"));
        App.click(deposit, "100");
        assertTrue(App.screen(deposit).contains("审核中：100.0元"));
    }
}
