package com.cylelix.jiaenterfaces.circle;

import android.app.Activity;
import android.content.Intent;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.MyCirclesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        standin.BackendStandIn s = App.server("circle");
        App.loggedIn();
        Activity a = App.launch(MyCirclesActivity.class, new Intent(App.app(), MyCirclesActivity.class).putExtra("type", 0));
        App.waitFor(() -> true); Thread.sleep(1500); App.idle(); Thread.sleep(500); App.idle();
        System.out.println("=== " + a + "\n" + App.screen(a));
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.recyclerCircles);
        System.out.println("count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight() + " vis " + rv.isShown());
        for (standin.BackendStandIn.Request r : s.requests()) System.out.println("  " + r);
    }
}
