package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the user has: focus, publications, face records, gift cards, invitations. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {
    @Before
    public void setUp() throws Exception {
        App.server("mine");
        App.loggedIn();
    }

    /** J38: the invite record shows the bonus, the count and each friend with a masked phone number. */
    @Test
    public void inviteRecordShowsFriends() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.invite_record_ll).performClick();
        Activity record = App.next();
        App.waitFor(() -> App.screen(record).contains("王五"));
        String screen = App.screen(record);
        assertTrue(screen, screen.contains("¥8.00") && screen.contains("1人") && screen.contains("1391****678"));
    }
}
