/*
 * Feeds three outside entry points into the app and checks their effects. A clicked push is handed
 * to RongReceiver, a connectivity broadcast goes through the application, and a WeChat
 * ShowMessageFromWX request goes to WXEntryActivity. Each test starts from the "mine" server data
 * and a stored login, then asserts on the started intent, the application's network flag, or the
 * clipboard and the next screen.
 */
package com.cylelix.jiaenterfaces.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.login.ui.StartActivity;
import com.cylelix.jiaenterfaces.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/** What the app does when a push, a network change or a WeChat request reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * This runs before every test, so each test gets fresh data and a stored login.
     */
    @Before
    public void setUp() throws Exception {
        App.server("mine");
        App.loggedIn();
    }

    /** A tapped push opens the conversation it names. */
    @Test
    public void tappedPushOpensItsConversation() {
        Intent push = new Intent(PushMessageReceiver.ACTION_CLICKED)
                .putExtra("message", new PushNotificationMessage("private", "u2", "李四", "你好"));
        new RongReceiver().onReceive(App.app(), push);
        // getNextStartedActivity returns and removes the earliest intent started from the
        // application.
        Intent opened = shadowOf(App.app()).getNextStartedActivity();
        // The conversation is addressed by a URI with scheme rong, path /conversation/private and
        // query targetId=u2.
        assertEquals("rong", opened.getData().getScheme());
        assertEquals("u2", opened.getData().getQueryParameter("targetId"));
        assertEquals("/conversation/private", opened.getData().getPath());
    }

    /** A lost connection is kept as the application's network state. */
    @Test
    public void networkChangeUpdatesState() {
        // The flag is set true first, so a false reading afterwards can only come from the
        // broadcast.
        JiaApplication.setNetState(true);
        ConnectivityManager cm = (ConnectivityManager) App.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ConnectivityManager reports when there is no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        App.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // flag is read.
        App.idle();
        assertFalse(JiaApplication.getNetconnected());
    }

    /** A message WeChat shows in the app: its link is copied and the app starts. */
    @Test
    public void weChatMessageStartsTheApp() {
        // setup() takes the activity through resume, so onReq runs on a live activity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = "jia://family?id=f1";
        entry.onReq(req);
        ClipboardManager clipboard = (ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the messageExt text.
        assertEquals("jia://family?id=f1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(StartActivity.class.getName(), App.nextStarted());
        // The entry activity finishes itself once it has started StartActivity.
        assertTrue(entry.isFinishing());
    }
}
