package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet: the account's balance and entries. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void setUp() throws Exception {
        App.server("mine");
        App.loggedIn();
    }

    /** My account shows the entries, and a balance of only those that can be withdrawn (status 1). */
    @Test
    public void accountShowsWithdrawableBalance() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.my_account_ll).performClick();
        Activity account = App.next();
        App.waitFor(() -> App.screen(account).contains("¥15.50"));
        assertEquals("1", App.request("/account/list/new").fields.get("pageNum"));
    }
}
