package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.circle.ui.MyCirclesActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/** J13: the circle tab with my circles, circles by classification and recommended circles. */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("circle");
        App.loggedIn();
    }

    private static MainActivity circleTab() throws Exception {
        MainActivity main = App.launch(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_circle);
        App.waitFor(() -> App.screen(main).contains("宝妈圈") && App.screen(main).contains("跑步团"));
        return main;
    }

    @Test
    public void circleTabShowsMyClassifiedAndRecommendedCircles() throws Exception {
        MainActivity main = circleTab();
        String screen = App.screen(main);
        assertTrue(screen, screen.contains("读书会"));
        assertTrue(screen, screen.contains("亲子"));
        assertTrue(server.requests().stream()
                .anyMatch(r -> r.path.endsWith("/circle/getCirclesByNav") && "t1".equals(r.fields.get("navId"))));

        RecyclerView mine = main.findViewById(R.id.my_circle_rcv);
        mine.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CircleDynamicActivity.class.getName(), App.nextStarted());
    }

    @Test
    public void myCirclesScreenListsMyCircles() throws Exception {
        MainActivity main = circleTab();
        main.findViewById(R.id.my_circle_num).performClick();
        Activity mine = App.next();
        assertTrue(String.valueOf(mine), mine instanceof MyCirclesActivity);
        App.waitFor(() -> App.screen(mine).contains("读书会"));
    }
}
