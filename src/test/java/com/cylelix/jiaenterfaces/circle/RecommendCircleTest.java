/*
 * Opens the popular-circles category from the circle tab and checks the ranked list screen. It
 * checks the title and member counts, the type sent with the list request, and that an
 * advertisement request is made. Clicking a circle must then open its dynamics.
 */
package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.circle.ui.RecommendCircleActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recommended category opened from the circle tab. */
@RunWith(RobolectricTestRunner.class)
public class RecommendCircleTest {

    @Before
    public void setUp() throws Exception {
        App.server("circle");
        App.loggedIn();
    }

    @Test
    public void popularCirclesAreRankedFromTheCircleTab() throws Exception {
        MainActivity main = App.launch(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_circle);
        // Waits for the category entry to appear on the tab before clicking it.
        App.waitFor(() -> App.screen(main).contains("人气圈"));
        App.click(main, "人气圈");
        Activity hot = App.next();
        assertTrue(String.valueOf(hot), hot instanceof RecommendCircleActivity);
        App.waitFor(() -> App.screen(hot).contains("跑步团"));
        String screen = App.screen(hot);
        assertTrue(screen, screen.contains("- 人气圈 -"));
        assertTrue(screen, screen.contains("成员：30"));
        // The popular category is requested as type 2.
        assertEquals("2", App.request("/circleRecomment/getCircleListByType").fields.get("type"));
        // Only checks that the circle advertisement request was made; its fields are not asserted.
        App.request("/advertisement/getListForCircle");
        App.click(hot, "跑步团");
        assertEquals(CircleDynamicActivity.class.getName(), App.nextStarted());
    }
}
