/*
 * Checks pages shown in the X5 web view: the settings help page, a shared link in the dynamic
 * detail screen, and sharing a page to WeChat after the page calls its JavaScript bridge.
 * Robolectric records loads on the system WebView, so system() digs that view out of the tree. Its
 * shadow then gives the last loaded URL and the registered JavaScript interfaces. Tests use the
 * "mine" data set and a logged-in user.
 */
package com.cylelix.jiaenterfaces.commen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.mine.ui.SettingActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Before
    public void setUp() throws Exception {
        App.server("mine");
        App.loggedIn();
    }

    /**
     * Depth-first search of the view tree for the first system WebView, returning null if there is
     * none. A match on v itself wins before its children are searched.
     */
    static android.webkit.WebView system(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = system(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The help page from the settings opens in the X5 web view. */
    @Test
    public void helpPageLoads() throws Exception {
        SettingActivity setting = App.launch(SettingActivity.class);
        setting.findViewById(R.id.tvHelp).performClick();
        Activity web = App.next();
        WebView webView = (WebView) ((StaticWebView) web).findViewById(R.id.webView);
        // No X5 core is installed here, so the X5 view runs on the system WebView, which Robolectric records.
        android.webkit.WebView sys = system(webView);
        // The help URL is built from API_HOME plus the help page path.
        assertEquals(APIConstance.API_HOME + "/pages/help/client_help.html", shadowOf(sys).getLastLoadedUrl());
    }

    /** A shared link opens in the dynamic detail page's X5 web view. */
    @Test
    public void sharedLinkLoadsInDynamicDetail() throws Exception {
        String link = APIConstance.API_HOME + "/pages/dynamic/d1.html";
        X5DynamicDetailActivity.openDynamicDetail(App.launch(SettingActivity.class), link, false);
        Activity detail = App.next();
        // The detail screen's system WebView is found from the window's root view, with no id
        // needed.
        assertEquals(link, shadowOf(system(detail.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** A page that offers itself for sharing (through the page's bridge) is shared to WeChat from its button. */
    @Test
    public void pageOfferedForSharingIsSharedToWechat() throws Exception {
        SettingActivity setting = App.launch(SettingActivity.class);
        setting.findViewById(R.id.tvHelp).performClick();
        StaticWebView web = (StaticWebView) App.next();
        // Fetches the object registered under the name android, the one the page's scripts call.
        Object bridge = shadowOf(system(web.findViewById(R.id.webView))).getJavascriptInterface("android");
        // Called by reflection because the bridge's type is not known to the test; setAccessible
        // lets the call through even if the method or class is not public.
        java.lang.reflect.Method offer = bridge.getClass().getMethod("shareFromWeb", String.class);
        offer.setAccessible(true);
        offer.invoke(bridge, "{\"title\":\"使用帮助\",\"description\":\"常见问题\",\"url\":\"http://localhost/help\"}");
        App.idle();
        // The share button must be visible once the page has offered itself.
        assertEquals(View.VISIBLE, web.findViewById(R.id.imgShare).getVisibility());
        App.tap(web.findViewById(R.id.imgShare));
        // Picks the WeChat option in the share dialog; success is shown as the share_success
        // string in a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWechat).performClick();
        App.idle();
        assertTrue(ShadowToast.showedToast(web.getString(R.string.share_success)));
    }
}
