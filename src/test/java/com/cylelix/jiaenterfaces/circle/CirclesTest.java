/*
 * Drives the circle tab and its screens under Robolectric, checking both what each screen shows
 * and which requests reach the server with which fields. Each test first gets the backend object
 * that App.server returns for the "circle" data set, then logs in. Screens are reached either
 * through the main screen's circle tab (circleTab) or by building the activity directly. The last
 * test swaps in its own response file from a temporary folder to check that a topic search is not
 * sent again when the page resumes.
 */
package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.circle.ui.MyCirclesActivity;
import com.cylelix.jiaenterfaces.face.ui.FaceSearchActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.BackendStandIn;

/** The circle tab with my circles, circles by classification and recommended circles. */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {

    /**
     * A fresh folder for each test, deleted by JUnit afterwards; the topic-search test writes its
     * towntalk/search.json response here and points the server at it with useData.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * Kept so tests can read the recorded requests and swap the response data.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // Started before any screen launches, so the requests a screen sends on start go to this
        // server and are recorded.
        server = App.server("circle");
        App.loggedIn();
    }

    /**
     * Opens the main screen, switches to the circle tab by checking its radio button, and waits
     * until both a joined circle and a recommended circle have loaded. Callers can then read the
     * screen or click rows without racing the responses.
     */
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
        // Classified circles are fetched per navigation entry, and the request for entry t1 must
        // be among the recorded ones.
        assertTrue(server.requests().stream()
                .anyMatch(r -> r.path.endsWith("/circle/getCirclesByNav") && "t1".equals(r.fields.get("navId"))));

        RecyclerView mine = main.findViewById(R.id.my_circle_rcv);
        // Clicks the second row of my circles, which must start the circle dynamics screen.
        mine.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CircleDynamicActivity.class.getName(), App.nextStarted());
    }

    /** My circles list the circles I am in; a banned one says so, the others open their dynamics. */
    @Test
    public void myCirclesScreenListsMyCircles() throws Exception {
        MainActivity main = circleTab();
        // Tapping the count of my circles opens the full list screen.
        main.findViewById(R.id.my_circle_num).performClick();
        Activity mine = App.next();
        assertTrue(String.valueOf(mine), mine instanceof MyCirclesActivity);
        App.waitFor(() -> App.screen(mine).contains("读书会") && App.screen(mine).contains("停用圈"));

        // A banned circle opens no page but says it is banned; the others open their dynamics.
        App.click(mine, "停用圈");
        // Null means the banned circle's click started no activity.
        assertNull(App.nextStarted());
        // The banned notice is read from the texts of the latest dialog's views, which must
        // include the circle's name.
        assertTrue(App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("停用圈"));
        App.click(mine, "读书会");
        assertEquals(CircleDynamicActivity.class.getName(), App.nextStarted());
    }

    /** The circle search sends the keyword to circles at once, and to topics and dynamics as their tabs open. */
    @Test
    public void circleSearchFindsCirclesTopicsAndDynamics() throws Exception {
        MainActivity main = circleTab();
        App.tap(main.findViewById(R.id.search_tv));
        Activity search = App.next();
        EditText key = search.findViewById(R.id.editKey);
        key.setText("读书");
        // The keyboard's search action triggers the search, and the circles request goes out
        // straight away with the keyword as circleName.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("读书", App.request("/circle/searchlist").fields.get("circleName"));
        App.waitFor(() -> App.screen(search).contains("宝妈圈"));

        // EnhanceTabLayout wraps a material TabLayout. Selecting tab 1 (topics) and then tab 2
        // (dynamics) sends their own searches with the same keyword, under the fields name and
        // searchName.
        TabLayout tabs = ((EnhanceTabLayout) search.findViewById(R.id.tabLayout)).getTabLayout();
        tabs.getTabAt(1).select();
        assertEquals("读书", App.request("/towntalk/search").fields.get("name"));
        App.waitFor(() -> App.screen(search).contains("读书心得"));
        tabs.getTabAt(2).select();
        assertEquals("读书", App.request("/dynamic/circle/search/list/data").fields.get("searchName"));
        App.waitFor(() -> App.screen(search).contains("读书会本周读《活着》"));
    }

    /** A topic search answered without a list is not sent again each time the page comes back. */
    @Test
    public void topicSearchAnsweredWithoutAListIsNotRepeated() throws Exception {
        // An answer with pages 0 and no list in it, which is the case whose handling must not
        // cause the topic search to fire again.
        Files.write(new File(data.newFolder("towntalk"), "search.json").toPath(), "{\"pages\":0}".getBytes());
        server.useData(data.getRoot());
        // Built directly with the circle search type, so the test holds the controller and can
        // drive the lifecycle itself.
        ActivityController<FaceSearchActivity> controller = Robolectric.buildActivity(FaceSearchActivity.class,
                new Intent(App.app(), FaceSearchActivity.class).putExtra(FaceSearchActivity.SEARCH_TYPE, FaceSearchActivity.SEARCH_CIRCLE)).setup();
        FaceSearchActivity search = controller.get();
        EditText key = search.findViewById(R.id.editKey);
        key.setText("读书");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((EnhanceTabLayout) search.findViewById(R.id.tabLayout)).getTabLayout().getTabAt(1).select();
        // Waits for the first topic request; after idle its response has been handled.
        App.request("/towntalk/search");
        App.idle();

        // Pausing and resuming stands for the page coming back, which is when a repeated search
        // would be sent.
        controller.pause().resume();
        // time for a repeated request to reach the server
        Thread.sleep(1000);
        // Exactly one recorded topic request shows the resume sent nothing more.
        assertEquals(1, server.requests().stream().filter(r -> r.path.endsWith("/towntalk/search")).count());
    }
}
