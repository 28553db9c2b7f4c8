package com.cylelix.jiaenterfaces.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.login.entity.AdsBean;
import com.cylelix.jiaenterfaces.login.ui.AdvertisingActivity;
import com.cylelix.jiaenterfaces.login.ui.GuideActivity;
import com.cylelix.jiaenterfaces.login.ui.LoginActivity;
import com.cylelix.jiaenterfaces.login.ui.StartActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start from the launcher: permissions, guide and login on a first install; advert and main later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity launcher() {
        Intent intent = App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName());
        // Checks the manifest's launcher entry, so a change of start screen fails here before
        // anything is launched.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return App.launch(StartActivity.class, intent);
    }

    private static String waitForStart() throws InterruptedException {
        // A one-element array lets the lambda keep the name it read, since a lambda cannot assign
        // a local variable; the first non-null name is returned.
        String[] next = new String[1];
        App.waitFor(() -> (next[0] = App.nextStarted()) != null);
        return next[0];
    }

    @Test
    public void firstInstallAsksPermissionsThenGuideSwipesToLogin() throws Exception {
        App.server("login");
        Activity start = launcher();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertNotNull("permissions asked on a first install", request);
        shadowOf(App.app()).grantPermissions(request.requestedPermissions);
        // Robolectric does not deliver the permission result itself, so the test grants the asked
        // permissions and calls the callback with a new int array, whose zero entries equal
        // PERMISSION_GRANTED for each permission.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertEquals(GuideActivity.class.getName(), waitForStart());

        GuideActivity guide = App.launch(GuideActivity.class);
        ViewPager pager = findPager(guide.findViewById(R.id.guide_CustomView));
        // Jumps to the last page without animation, then runs pending work so the pager settles
        // before the drag.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        App.idle();
        // a swipe past the last page
        pager.beginFakeDrag();
        // A negative drag pulls the content left, toward a page after the last one, which the test
        // expects the guide to answer by starting login.
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
        App.idle();
        assertEquals(LoginActivity.class.getName(), waitForStart());
    }

    @Test
    public void storedTokenShowsAdvertCountdownThenMain() throws Exception {
        App.server("login");
        App.loggedIn();
        launcher();
        // main opens first, the advert over it (the last started comes first here)
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        Intent ad = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), App.nextStarted());
        // The advert is requested with type 1 during the start.
        assertEquals("1", App.request("/advertisement/get").fields.get("type"));

        // Launched from the started intent, so the advert screen gets whatever extras the start
        // put in it.
        AdvertisingActivity advert = App.launch(AdvertisingActivity.class, ad);
        // the countdown ticks on a timer in real time: 2s, then 1s, then main
        String skip = ((android.widget.TextView) advert.findViewById(R.id.skip_tv)).getText().toString();
        // The pattern accepts either remaining count, since the label may be read after the first
        // tick.
        assertTrue(skip, skip.matches("跳过[12]s"));
        assertEquals(MainActivity.class.getName(), waitForStart());
        // Handing over to main also finishes the advert screen.
        assertTrue(advert.isFinishing());
    }

    /** A logged-in start with the advert shown: the advert screen, with the main screen's start already taken. */
    private static AdvertisingActivity advertOverMain() throws Exception {
        App.server("login");
        App.loggedIn();
        launcher();
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        // The advert intent is taken first, and the following nextStarted() consumes main's start,
        // so each test afterwards sees only what its own tap starts.
        AdvertisingActivity advert = App.launch(AdvertisingActivity.class, shadowOf(App.app()).getNextStartedActivity());
        App.nextStarted();
        return advert;
    }

    @Test
    public void skipLeavesTheAdvertAtOnce() throws Exception {
        AdvertisingActivity advert = advertOverMain();
        // performClick runs the click listener synchronously, so the start can be read at once
        // without waiting.
        advert.findViewById(R.id.skip_tv).performClick();
        assertEquals(MainActivity.class.getName(), App.nextStarted());
        assertTrue(advert.isFinishing());
    }

    /** Tapping the advert opens what it links to (here the invitation screen) and ends the advert. */
    @Test
    public void tappingTheAdvertOpensItsLink() throws Exception {
        AdvertisingActivity advert = advertOverMain();
        advert.findViewById(R.id.view).performClick();
        assertEquals(InviteFriendActivity.class.getName(), App.nextStarted());
        assertTrue(advert.isFinishing());
    }

    /** A PLUS advert (link type 4) opens the PLUS page. */
    @Test
    public void tappingAPlusAdvertOpensThePlusPage() throws Exception {
        App.server("login");
        App.loggedIn();
        // The advert is built here instead of fetched: only linkType 4 and a total time of 2 are
        // set, and it reaches the screen as the adsBean extra.
        AdsBean bean = new AdsBean();
        bean.setLinkType(4);
        bean.setTotalTime(2);
        AdvertisingActivity advert = App.launch(AdvertisingActivity.class, new Intent(App.app(), AdvertisingActivity.class).putExtra("adsBean", bean));
        advert.findViewById(R.id.view).performClick();
        assertEquals(StaticWebView.class.getName(), App.nextStarted());
        assertTrue(advert.isFinishing());
    }

    /**
     * Depth-first search for the first ViewPager under the guide's custom view, or null when there
     * is none.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager p = findPager(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
