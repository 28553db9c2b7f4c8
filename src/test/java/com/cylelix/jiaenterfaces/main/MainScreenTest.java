package com.cylelix.jiaenterfaces.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.face.ui.FaceFragment;
import com.cylelix.jiaenterfaces.login.ui.LoginActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.MineFragment;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The main screen's tabs, the chat tab's unread badge, and the logout when the IM says another device logged in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        App.server("face");
        App.loggedIn();
    }

    private static Fragment shown(MainActivity main, Class<?> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void tabsSwitchBetweenTheirScreens() throws Exception {
        MainActivity main = App.launch(MainActivity.class);
        Fragment face = shown(main, FaceFragment.class);
        assertTrue(face != null && face.isVisible());

        main.findViewById(R.id.tab_mine).performClick();
        App.idle();
        assertTrue(shown(main, MineFragment.class).isVisible());
        assertTrue(face.isHidden());

        main.findViewById(R.id.tab_face).performClick();
        App.idle();
        assertTrue(face.isVisible());
        assertTrue(shown(main, MineFragment.class).isHidden());
    }

    @Test
    public void unreadCountShowsWhenTheUserComesBack() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        App.idle();
        TextView unread = controller.get().findViewById(R.id.tvUnread);
        assertEquals(View.GONE, unread.getVisibility());

        Message message = Message.obtain("u2", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好"));
        message.setSenderUserId("u2");
        RongIMClient.getInstance().deliverReceivedMessage(message);
        controller.pause().resume();
        App.idle();
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "u2", null);
    }

    @Test
    public void kickedOfflineLogsOutToLogin() throws Exception {
        App.launch(MainActivity.class);
        RongIMClient.getInstance().setConnectionStatus(
                RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        App.request("/u/logout");
        App.waitFor(() -> LoginActivity.class.getName().equals(App.nextStarted()));
        assertTrue(android.text.TextUtils.isEmpty(SPUtils.share().getString("userId")));
    }

    /** A link copied from the app's own server opens in the app as a screen comes up; another site's stays copied. */
    @Test
    public void copiedLinkOpensOnlyFromTheAppsServer() throws Exception {
        // screens of earlier tests read the clipboard a second after they came up
        Thread.sleep(1500);
        ClipboardManager clipboard = (ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, X5DynamicDetailActivity.getPreUrl() + "d1"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        assertEquals(StaticWebView.class.getName(), App.nextStarted());
        assertEquals(0, clipboard.getPrimaryClip().getItemAt(0).getText().length());

        String other = "https://news.enterfaces.example.com/a";
        clipboard.setPrimaryClip(ClipData.newPlainText(null, other));
        main.pause().resume();
        Thread.sleep(2000);
        assertEquals(other, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
