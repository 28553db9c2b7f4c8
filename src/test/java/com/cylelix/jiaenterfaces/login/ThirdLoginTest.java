package com.cylelix.jiaenterfaces.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.ui.BindPhoneActivity;
import com.cylelix.jiaenterfaces.login.ui.BindPhoneAlertWindowActivity;
import com.cylelix.jiaenterfaces.login.ui.LoginActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** WeChat sign-in (the Umeng stand-in) from the login screen, and binding a phone to an account without one. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    @Before
    public void signedInToWeChat() {
        System.setProperty("umeng.account.openid", "o-1");
        System.setProperty("umeng.account.uid", "un-1");
        System.setProperty("umeng.account.name", "王五");
        System.setProperty("umeng.account.iconurl", "http://localhost/i.png");
    }

    @After
    public void clearStandIns() {
        // shanyan.token is cleared as well, because accountWithoutPhoneBindsTheCarriersNumber sets
        // it and a later test must not find it.
        for (String key : new String[]{"openid", "uid", "name", "iconurl"}) System.clearProperty("umeng.account." + key);
        System.clearProperty("shanyan.token");
    }

    private static void weChatFromLoginScreen() {
        LoginActivity login = App.launch(LoginActivity.class);
        ((AppCompatCheckBox) login.findViewById(R.id.check_cb)).setChecked(true);
        // The agreement is ticked before the tap; the tap alone runs the WeChat flow, whose
        // requests the tests read afterwards.
        App.tap(login.findViewById(R.id.wechat_login_iv));
    }

    private static void waitForMain() throws InterruptedException {
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), App.nextStarted());
    }

    @Test
    public void weChatAccountWithAPhoneLogsIn() throws Exception {
        App.server("login");
        weChatFromLoginScreen();
        // The phone check sends the openid and uid set in @Before, the uid under the name unionid.
        BackendStandIn.Request check = App.request("/u/other/login/checkMobile");
        assertEquals("o-1", check.fields.get("openId"));
        assertEquals("un-1", check.fields.get("unionid"));
        BackendStandIn.Request login = App.request("/u/wx/session/generator");
        assertEquals("王五", login.fields.get("nickName"));
        // With a phone on the account the flow goes on to the session generator with the account's
        // name and isFristLogin 0.
        assertEquals("0", login.fields.get("isFristLogin"));
        waitForMain();
        // login_type records the sign-in route as weChat.
        assertEquals("weChat", SPUtils.share().getString("login_type"));
    }

    @Test
    public void accountWithoutPhoneBindsTheCarriersNumber() throws Exception {
        System.setProperty("shanyan.token", "tok-2");
        App.server("login/bind");
        weChatFromLoginScreen();
        // The binding page is awaited as a second shown dialog; as the latest one it is read
        // through getLatestDialog.
        App.waitFor(() -> ShadowDialog.getShownDialogs().size() > 1);
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(App.texts(page).contains("为了您的账号安全，请绑定手机号"));
        // The page's first Button is taken as the bind button, and it sends the shanyan.token
        // value to the account check.
        App.tap(findButton(page));
        BackendStandIn.Request check = App.request("/u/check/account");
        assertEquals("tok-2", check.fields.get("token"));

        // the number has an account already: the alert asks whether to go on
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        // The alert is a started screen rather than a dialog, so it is reached through App.next()
        // after the wait for a start.
        BindPhoneAlertWindowActivity alert = (BindPhoneAlertWindowActivity) App.next();
        assertTrue(App.screen(alert).contains("继续绑定"));
        App.tap(alert.findViewById(R.id.tvAction));
        BackendStandIn.Request flash = App.request("/u/wx/flashLogin");
        assertEquals("13700000001", flash.fields.get("telephone"));
        assertEquals("tok-2", flash.fields.get("token"));
        assertEquals("o-1", flash.fields.get("openId"));
        waitForMain();
    }

    @Test
    public void bindPhoneScreenLogsInWithTheTypedNumberAndCode() throws Exception {
        App.server("login");
        // The intent carries the WeChat ids, name and platform, with bindPhoneOnly false so the
        // screen logs in after binding.
        Intent intent = new Intent(App.app(), BindPhoneActivity.class)
                .putExtra("openId", "o-1").putExtra("unionid", "un-1").putExtra("nickName", "王五")
                .putExtra("platform", SHARE_MEDIA.WEIXIN).putExtra("bindPhoneOnly", false);
        BindPhoneActivity bind = App.launch(BindPhoneActivity.class, intent);
        ((EditText) bind.findViewById(R.id.phone_et)).setText("13912345678");
        App.tap(bind.findViewById(R.id.get_code_tv));
        // In this mode a code request first checks the account with type 4 and then asks for the
        // code with optionType 5; the bind-only mode uses 9 and 4.
        assertEquals("4", App.request("/u/check/account").fields.get("type"));
        assertEquals("5", App.request("/jia/user/msgcode/get").fields.get("optionType"));
        App.waitFor(() -> !bind.findViewById(R.id.get_code_tv).isEnabled());

        ((EditText) bind.findViewById(R.id.ver_code)).setText("246810");
        App.tap(bind.findViewById(R.id.login_tv));
        BackendStandIn.Request login = App.request("/u/wx/session/generator");
        // The session request now carries the typed number and code along with the openid from the
        // intent.
        assertEquals("13912345678", login.fields.get("telephone"));
        assertEquals("246810", login.fields.get("msgCode"));
        assertEquals("o-1", login.fields.get("openId"));
        waitForMain();
    }

    @Test
    public void bindOnlyScreenAsksForACodeForTheNewNumber() throws Exception {
        App.server("login");
        // With bindPhoneOnly true no WeChat extras are given at all.
        BindPhoneActivity bind = App.launch(BindPhoneActivity.class, new Intent(App.app(), BindPhoneActivity.class).putExtra("bindPhoneOnly", true));
        ((EditText) bind.findViewById(R.id.phone_et)).setText("13912345678");
        App.tap(bind.findViewById(R.id.get_code_tv));
        assertEquals("9", App.request("/u/check/account").fields.get("type"));
        BackendStandIn.Request code = App.request("/jia/user/msgcode/get");
        assertEquals("13912345678", code.fields.get("telephone"));
        assertEquals("4", code.fields.get("optionType"));
    }

    /**
     * Depth-first search returning the first Button met, or null when there is none.
     */
    private static Button findButton(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
