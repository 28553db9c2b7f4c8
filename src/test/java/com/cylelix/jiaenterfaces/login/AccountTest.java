/*
 * Walks the account screens reached from password login: registering with an SMS code and then
 * setting a password, and recovering a forgotten password by code and then resetting it. from()
 * opens the password login screen, taps an entry and checks which screen it asked to start. type()
 * fills a field, and askForCode() taps the code button and waits for it to disable, which the
 * tests treat as the point after which the code request can be read. The flows check the fields of
 * each request they make, and the refusal tests check the toast and that no request or next screen
 * follows.
 */
package com.cylelix.jiaenterfaces.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.ui.ForgetPasswordActivity;
import com.cylelix.jiaenterfaces.login.ui.PasswordLoginActivity;
import com.cylelix.jiaenterfaces.login.ui.RegisterActivity;
import com.cylelix.jiaenterfaces.login.ui.ResetPasswordActivity;
import com.cylelix.jiaenterfaces.login.ui.SetPasswordActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Register and set a password, forgot password and reset: from the password login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Returns the started activity cast to cls after asserting its exact class, so a wrong
     * destination fails here with both class names rather than later on a cast.
     */
    private static <T extends Activity> T from(int entry, Class<T> cls) throws Exception {
        PasswordLoginActivity pw = App.launch(PasswordLoginActivity.class);
        App.tap(pw.findViewById(entry));
        Activity next = App.next();
        assertEquals(cls, next.getClass());
        return cls.cast(next);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The code button turning disabled marks the moment the tests rely on before reading the code
     * request.
     */
    private static void askForCode(Activity a) throws InterruptedException {
        App.tap(a.findViewById(R.id.get_code_tv));
        App.waitFor(() -> !a.findViewById(R.id.get_code_tv).isEnabled());
    }

    @Test
    public void registerThenSetPassword() throws Exception {
        App.server("login");
        RegisterActivity register = from(R.id.register_tv, RegisterActivity.class);
        type(register, R.id.account_et, "赵六");
        type(register, R.id.phone_et, "13912345678");
        askForCode(register);
        // Registration asks for its code with optionType 1, while the forgotten-password flow
        // sends 2 to the same endpoint.
        assertEquals("1", App.request("/jia/user/msgcode/get").fields.get("optionType"));
        type(register, R.id.ver_code, "246810");
        App.tap(register.findViewById(R.id.next_step_tv));
        // The cast makes a wrong next screen fail at once as a ClassCastException.
        SetPasswordActivity set = (SetPasswordActivity) App.next();

        type(set, R.id.password_et, "abc123");
        type(set, R.id.password_confirm_et, "abc123");
        App.tap(set.findViewById(R.id.register_tv));
        BackendStandIn.Request save = App.request("/jia/user/save");
        assertEquals("赵六", save.fields.get("nickName"));
        // No area code is picked on the register screen, yet the save request carries +0086 along
        // with the number, nickname, code and password.
        assertEquals("+0086", save.fields.get("interCode"));
        assertEquals("13912345678", save.fields.get("telephone"));
        assertEquals("246810", save.fields.get("msgCode"));
        assertEquals("abc123", save.fields.get("password"));
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), App.nextStarted());
        assertEquals("u7", SPUtils.share().getString("userId"));
    }

    @Test
    public void codeOtherThanTheServersIsRefused() throws Exception {
        App.server("login");
        // The register screen is launched directly here, since registerThenSetPassword already
        // covers reaching it from password login.
        RegisterActivity register = App.launch(RegisterActivity.class);
        type(register, R.id.account_et, "赵六");
        type(register, R.id.phone_et, "13912345678");
        askForCode(register);
        // 111111 differs from the code the login data accepts, so the next step must be refused on
        // the screen and start nothing.
        type(register, R.id.ver_code, "111111");
        App.tap(register.findViewById(R.id.next_step_tv));
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertNull(App.nextStarted());
    }

    @Test
    public void differentPasswordsAreRefused() throws Exception {
        BackendStandIn server = App.server("login");
        SetPasswordActivity set = App.launch(SetPasswordActivity.class);
        type(set, R.id.password_et, "abc123");
        // Two checks in order: first the mismatch, then, with both fields equal but letters only,
        // the rule of 6 to 20 characters mixing digits and letters. Neither attempt may reach
        // /jia/user/save.
        type(set, R.id.password_confirm_et, "abc124");
        App.tap(set.findViewById(R.id.register_tv));
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));
        type(set, R.id.password_confirm_et, "abcdef");
        App.tap(set.findViewById(R.id.register_tv));
        assertTrue(ShadowToast.showedToast("请设置6-20位同时包含数字和字母的密码"));
        assertNull(server.last("/jia/user/save"));
    }

    @Test
    public void forgotPasswordThenReset() throws Exception {
        App.server("login");
        ForgetPasswordActivity forget = from(R.id.forget_password_tv, ForgetPasswordActivity.class);
        type(forget, R.id.phone_et, "13912345678");
        askForCode(forget);
        assertEquals("2", App.request("/jia/user/msgcode/get").fields.get("optionType"));
        type(forget, R.id.ver_code, "246810");
        App.tap(forget.findViewById(R.id.next_step_tv));
        ResetPasswordActivity reset = (ResetPasswordActivity) App.next();

        type(reset, R.id.password_et, "new123");
        type(reset, R.id.password_confirm_et, "new123");
        App.tap(reset.findViewById(R.id.confirm_tv));
        // The reset request repeats the password as confirmPwd and carries the +0086 area code and
        // typed number.
        BackendStandIn.Request save = App.request("/jia/user/savePwd");
        assertEquals("+0086", save.fields.get("interCode"));
        assertEquals("13912345678", save.fields.get("telephone"));
        assertEquals("new123", save.fields.get("password"));
        assertEquals("new123", save.fields.get("confirmPwd"));
        App.waitFor(() -> ShadowToast.showedToast("重置成功"));
        // After the success toast the flow goes back to the password login screen rather than into
        // the main screen.
        assertEquals(PasswordLoginActivity.class.getName(), App.nextStarted());
    }

    @Test
    public void malformedNumberGetsNoCode() throws Exception {
        BackendStandIn server = App.server("login");
        ForgetPasswordActivity forget = App.launch(ForgetPasswordActivity.class);
        // Seven digits fail the number check, and the screen shows the same prompt the code login
        // screen gives for an empty number, without asking the server for a code.
        type(forget, R.id.phone_et, "1391234");
        App.tap(forget.findViewById(R.id.get_code_tv));
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        assertNull(server.last("/jia/user/msgcode/get"));
    }
}
