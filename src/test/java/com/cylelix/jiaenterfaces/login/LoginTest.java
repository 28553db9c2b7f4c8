/*
 * Exercises the ways in from the login screen: SMS-code login with a picked area code, password
 * login and one-key login, plus refusals that happen before any request. fromLoginSheet ticks the
 * agreement box, opens the other-login sheet and taps an entry in that dialog; next() checks which
 * screen this asked for, and waitForMain() waits for any start and asserts it is the main screen.
 * The one-key test sets shanyan system properties before acting, and clearStandIns removes them
 * after every test so no later test sees them.
 */
package com.cylelix.jiaenterfaces.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.ui.LoginActivity;
import com.cylelix.jiaenterfaces.login.ui.PasswordLoginActivity;
import com.cylelix.jiaenterfaces.login.ui.QRCodeLoginActivity;
import com.cylelix.jiaenterfaces.login.ui.SelectAreaActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** SMS-code login, password login, one-key login: each from the login screen the start opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void clearStandIns() {
        System.clearProperty("shanyan.token");
        System.clearProperty("shanyan.phone");
    }

    /** The login screen, agreement ticked, with the other-login sheet open at the given entry. */
    private static Activity fromLoginSheet(int entry) throws Exception {
        LoginActivity login = App.launch(LoginActivity.class);
        ((AppCompatCheckBox) login.findViewById(R.id.check_cb)).setChecked(true);
        // The agreement is ticked first because, as otherLoginsWaitForTheAgreement shows, without
        // it the tap only toasts and opens no dialog. The entry is then found in the sheet, which
        // is the latest dialog.
        App.tap(login.findViewById(R.id.other_login_tv));
        App.tap(ShadowDialog.getLatestDialog().findViewById(entry));
        return login;
    }

    /**
     * Asserts the exact class of the next started screen and returns it cast, so each test goes on
     * with the screen it expects.
     */
    private static <T extends Activity> T next(Class<T> cls) throws Exception {
        Activity next = App.next();
        assertEquals(cls, next.getClass());
        return cls.cast(next);
    }

    private static void waitForMain() throws InterruptedException {
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), App.nextStarted());
    }

    @Test
    public void smsCodeLoginWithPickedAreaCode() throws Exception {
        App.server("login");
        fromLoginSheet(R.id.to_code_login);
        QRCodeLoginActivity code = next(QRCodeLoginActivity.class);

        App.tap(code.findViewById(R.id.area_code_tv));
        // The area picker is started for a result, so its intent is kept to hand the picker's
        // result back to the code screen later.
        Intent pick = shadowOf(code).getNextStartedActivityForResult().intent;
        assertEquals(SelectAreaActivity.class.getName(), App.nextStarted());
        // Robolectric does not run the started picker, so it is launched here from that same
        // intent.
        SelectAreaActivity area = App.launch(SelectAreaActivity.class, pick);
        RecyclerView list = ((me.yokeyword.indexablerv.IndexableLayout) area.findViewById(R.id.select_area_idl)).getRecyclerView();
        // The indexable list creates rows only after a measure and layout pass, which layout()
        // forces at 1080 by 1920; the wait ends once some row shows +852.
        App.waitFor(() -> App.texts(layout(list)).contains("+852"));
        App.tap(itemShowing(list, "+852"));
        // The picker's result code and intent are delivered to the code screen by hand, as a
        // return from the picker would, and the screen must then show the picked area code.
        shadowOf(code).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("+852", ((TextView) code.findViewById(R.id.area_code_tv)).getText().toString());

        ((EditText) code.findViewById(R.id.phone_et)).setText("13912345678");
        App.tap(code.findViewById(R.id.get_code_tv));
        BackendStandIn.Request sms = App.request("/jia/user/msgcode/get");
        // The picked area code, not a default, goes into the SMS request.
        assertEquals("+852", sms.fields.get("interCode"));
        assertEquals("13912345678", sms.fields.get("telephone"));
        App.waitFor(() -> !code.findViewById(R.id.get_code_tv).isEnabled());
        // The button first disables, then shows a countdown whose label ends in the seconds
        // character.
        App.waitFor(() -> ((TextView) code.findViewById(R.id.get_code_tv)).getText().toString().endsWith("秒"));

        ((EditText) code.findViewById(R.id.ver_code)).setText("246810");
        App.tap(code.findViewById(R.id.login_tv));
        BackendStandIn.Request login = App.request("/u/submitLogin");
        assertEquals("13912345678", login.fields.get("loginName"));
        assertEquals("246810", login.fields.get("inputMsgCode"));
        // login_yzm is true for code login; passwordLogin checks false against the same endpoint.
        assertEquals("true", login.fields.get("login_yzm"));
        waitForMain();
        assertEquals("u7", SPUtils.share().getString("userId"));
        // Both the user id and userRongToken from the login answer end up in SPUtils.
        assertEquals("rt7", SPUtils.share().getString("userRongToken"));
    }

    @Test
    public void emptyNumberIsRefusedOnTheScreen() throws Exception {
        BackendStandIn server = App.server("login");
        QRCodeLoginActivity code = App.launch(QRCodeLoginActivity.class);
        App.tap(code.findViewById(R.id.get_code_tv));
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        // The button stays enabled after the refusal, so no countdown runs when no request went
        // out.
        assertTrue(code.findViewById(R.id.get_code_tv).isEnabled());
        assertNull(server.last("/jia/user/msgcode/get"));
    }

    @Test
    public void otherLoginsWaitForTheAgreement() throws Exception {
        App.server("login");
        LoginActivity login = App.launch(LoginActivity.class);
        App.tap(login.findViewById(R.id.other_login_tv));
        assertTrue(ShadowToast.showedToast("请勾选家家互互服务协议和隐私政策"));
        // No dialog has been shown at all, so the other-login sheet never opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordLogin() throws Exception {
        App.server("login");
        fromLoginSheet(R.id.to_password_login_tv);
        PasswordLoginActivity pw = next(PasswordLoginActivity.class);
        ((EditText) pw.findViewById(R.id.phone_et)).setText("13912345678");
        ((EditText) pw.findViewById(R.id.password_tv)).setText("abc123");
        App.tap(pw.findViewById(R.id.login_tv));
        BackendStandIn.Request login = App.request("/u/submitLogin");
        assertEquals("13912345678", login.fields.get("loginName"));
        assertEquals("false", login.fields.get("login_yzm"));
        // The typed password must not appear as any field value; the test checks only this, not
        // the form in which it is sent.
        assertFalse("no password in clear", login.fields.containsValue("abc123"));
        waitForMain();
        assertEquals("u7", SPUtils.share().getString("userId"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // Under the login/refused data the screen toasts the server's message, starts nothing and
        // stores no user id, with null and empty both counting as none.
        App.server("login/refused");
        PasswordLoginActivity pw = App.launch(PasswordLoginActivity.class);
        ((EditText) pw.findViewById(R.id.phone_et)).setText("13912345678");
        ((EditText) pw.findViewById(R.id.password_tv)).setText("wrong1");
        App.tap(pw.findViewById(R.id.login_tv));
        App.waitFor(() -> ShadowToast.showedToast("密码错误"));
        assertNull(App.nextStarted());
        assertTrue(SPUtils.share().getString("userId") == null || SPUtils.share().getString("userId").isEmpty());
    }

    @Test
    public void oneKeyLoginWithTheCarriersToken() throws Exception {
        System.setProperty("shanyan.token", "tok-1");
        System.setProperty("shanyan.phone", "13912345678");
        App.server("login");
        fromLoginSheet(R.id.one_key_login);
        // The one-key page appears after the sheet's tap, so pending work runs before the latest
        // dialog is read.
        App.idle();
        Dialog auth = ShadowDialog.getLatestDialog();
        String page = App.texts(auth.getWindow().getDecorView());
        // The page shows the number from shanyan.phone masked, keeping its first three and last
        // four digits.
        assertTrue(page, page.contains("139****5678"));
        assertTrue(page, page.contains("使用本机号码一键登录"));
        // The first Button found depth-first in the page is taken as the login button.
        App.tap(findButton(auth.getWindow().getDecorView()));
        BackendStandIn.Request flash = App.request("/u/flashLogin");
        assertEquals("tok-1", flash.fields.get("token"));
        // The flash login sends the token set in shanyan.token, with clientType 1.
        assertEquals("1", flash.fields.get("clientType"));
        waitForMain();
        assertEquals("u7", SPUtils.share().getString("userId"));
    }

    private static View layout(View v) {
        // Forces a measure and layout at a fixed 1080 by 1920 so a list in a view that was never
        // laid out creates its child rows; returns the same view so the call can be nested.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /**
     * Scans only the rows currently laid out, so text in a row that was never created is not
     * found; the AssertionError then names the missing text.
     */
    private static View itemShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (App.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no item shows " + text);
    }

    /**
     * Depth-first search returning the first Button met, or null when the tree holds none.
     */
    private static Button findButton(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
