package com.cylelix.jiaenterfaces.face;

import static org.junit.Assert.assertTrue;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceFeedTest {
    @Before
    public void setUp() throws Exception {
        App.server("face");
        App.loggedIn();
    }

    @Test
    public void feedListsDynamics() throws Exception {
        MainActivity main = App.launch(MainActivity.class);
        App.request("/dynamic/allMyFamily/list/data");
        App.waitFor(() -> App.screen(main).contains("周末全家去爬山"));
    }
}
