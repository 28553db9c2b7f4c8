/*
 * Tests the community activity list's search and filter by driving the real screens and reading
 * the requests the server records. Each test sets up the "community" server data and a logged-in
 * user, launches a screen, acts on its views, then checks the fields of the last
 * "/community/course/activity/list" request. The search screen hands its keyword back to the
 * community screen as an activity result. The keyword history outlives the search screen that
 * wrote it. Filter choices stay in effect until reset or toggled off.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.ActivitySearchActivity;
import com.cylelix.jiaenterfaces.community.ui.CommunityActivity;
import com.cylelix.jiaenterfaces.community.ui.MySignupActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivitiesTest {
    /** An activity search filters the list by its keyword and is kept in the history; my sign-ups show the server's. */
    @Test
    public void searchActivitiesAndMySignups() throws Exception {
        // The returned server is kept so its request log can be read directly, not only through
        // App.request.
        BackendStandIn server = App.server("community");
        App.loggedIn();
        Activity community = App.launch(CommunityActivity.class);
        // The list must be on screen before the search is opened, so the later request can only
        // come from the search.
        App.waitFor(() -> App.screen(community).contains("周末亲子烘焙"));
        community.findViewById(R.id.search_tv).performClick();
        Activity search = App.next();
        assertTrue(search instanceof ActivitySearchActivity);
        EditText input = search.findViewById(R.id.search_et);
        input.setText("烘焙");
        // Sending the search action from the keyboard is what submits the keyword; setText alone
        // sends nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search screen closes itself once the keyword is submitted; the keyword travels back
        // as its result.
        assertTrue(search.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the search's
        // result code and intent are handed to the community screen here; without this, no
        // filtered list request would be sent.
        shadowOf(community).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The null check comes first because .fields is read on the same call's result; the wait
        // ends only when the newest list request carries the keyword.
        App.waitFor(() -> server.last("/community/course/activity/list") != null
                && "烘焙".equals(server.last("/community/course/activity/list").fields.get("keyWord")));

        // A fresh instance of the search screen still shows the keyword, so the history is kept
        // beyond the screen that wrote it.
        Activity again = App.launch(ActivitySearchActivity.class);
        assertTrue(App.screen(again).contains("烘焙"));

        ((BottomNavigationView) community.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // Lets the tab switch finish before its views are clicked.
        App.idle();
        community.findViewById(R.id.tvSignupCenter).performClick();
        Activity signups = App.next();
        assertTrue(signups instanceof MySignupActivity);
        // The sign-ups page is passed only when the server's course name shows on it.
        App.waitFor(() -> App.screen(signups).contains("春季插花课"));
    }

    /** The search's filter sends the status and the types chosen; reset clears them for the next search. */
    @Test
    public void filterSendsStatusAndTypesAndResetClearsThem() throws Exception {
        BackendStandIn server = App.server("community");
        App.loggedIn();
        ActivitySearchActivity search = App.launch(ActivitySearchActivity.class);
        // Opening the filter panel loads the activity types from the server, hence the wait for a
        // type name.
        App.tap(search.findViewById(R.id.filtrate_ll));
        App.waitFor(() -> App.screen(search).contains("手工"));
        // With this status chosen, the test expects "2" as activityStatus.
        search.findViewById(R.id.notice_rb).performClick();
        App.click(search, "手工");
        App.tap(search.findViewById(R.id.confirm_tv));
        BackendStandIn.Request filtered = App.request("/community/course/activity/list");
        assertEquals("2", filtered.fields.get("activityStatus"));
        // "t7" is the id the server gives for the type tapped above.
        assertEquals("t7", filtered.fields.get("activityTpe"));

        // The count is taken before reset so the wait below can tell a new request from the
        // filtered one already logged.
        long searches = server.requests().stream().filter(r -> r.path.endsWith("/community/course/activity/list")).count();
        App.tap(search.findViewById(R.id.reset_tv));
        App.tap(search.findViewById(R.id.confirm_tv));
        // Waits for a list request beyond the counted ones, so the fields read next belong to the
        // search after reset.
        App.waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/community/course/activity/list")).count() > searches);
        BackendStandIn.Request reset = server.last("/community/course/activity/list");
        // After reset the status goes back to "0", and the type field is left out entirely, not
        // sent empty.
        assertEquals("0", reset.fields.get("activityStatus"));
        assertNull(reset.fields.get("activityTpe"));
    }

    /** A type chosen and then unchosen in the filter is no longer sent. */
    @Test
    public void unchosenTypeIsNotSent() throws Exception {
        BackendStandIn server = App.server("community");
        App.loggedIn();
        ActivitySearchActivity search = App.launch(ActivitySearchActivity.class);
        App.tap(search.findViewById(R.id.filtrate_ll));
        App.waitFor(() -> App.screen(search).contains("手工"));
        App.click(search, "手工");
        App.tap(search.findViewById(R.id.confirm_tv));
        assertEquals("t7", App.request("/community/course/activity/list").fields.get("activityTpe"));

        // Clearing the log means the request read at the end can only be the one sent after the
        // type is tapped again.
        server.clearLog();
        App.tap(search.findViewById(R.id.filtrate_ll));
        // A second tap on the same type unchooses it.
        App.click(search, "手工");
        App.tap(search.findViewById(R.id.confirm_tv));
        assertNull(App.request("/community/course/activity/list").fields.get("activityTpe"));
    }
}
