/*
 * Robolectric tests cover the screens that SettingActivity opens: account security, password,
 * phone change, privacy, play, cache, language, about and feedback. Most tests launch
 * SettingActivity and move on with open(), which taps a row and returns the activity that tap
 * started. Each screen is then checked through what it shows, the fields of the requests it sent,
 * the values stored in SPUtils, its toasts and its dialogs. The server field from setUp lets tests
 * look at every request, or at the last request to a path, including proving that nothing was
 * sent.
 */
package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.ui.PasswordLoginActivity;
import com.cylelix.jiaenterfaces.login.ui.SelectAreaActivity;
import com.cylelix.jiaenterfaces.mine.ui.SettingActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.AboutAppActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PlaySettingActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.SetPhoneNewActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.BackendStandIn;

/** The settings screens the settings page opens: security, password, phone, privacy, play, cache, language, about, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept so tests can check the whole request list or the last request to a path, not just wait
     * for a single request.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // The "mine" data set supplies the values asserted below, such as the masked number
        // "138****0000" and the blacklisted user "李四".
        server = App.server("mine");
        App.loggedIn();
    }

    /**
     * Taps a row and returns the activity that the tap started; the row must start an activity,
     * otherwise App.next has nothing to return.
     */
    private static Activity open(Activity from, int row) throws Exception {
        App.tap(from.findViewById(row));
        return App.next();
    }

    /** Account security shows no password yet; a first password is sent and then shows as set. */
    @Test
    public void accountSecuritySetsFirstPassword() throws Exception {
        Activity security = open(App.launch(SettingActivity.class), R.id.account_security_tv);
        // "未设置" is shown while the account has no password, which is the starting state here.
        assertTrue(App.screen(security).contains("未设置"));
        Activity password = open(security, R.id.login_password_ll);
        ((EditText) password.findViewById(R.id.password_et)).setText("abc123");
        ((EditText) password.findViewById(R.id.password_confirm_et)).setText("abc123");
        App.tap(password.findViewById(R.id.confirm_tv));
        BackendStandIn.Request sent = App.request("/jia/user/savePwd");
        assertEquals("abc123", sent.fields.get("password"));
        App.waitFor(password::isFinishing);
        // After the save succeeds, isHavePwd is stored as 1, and the security screen reads this to
        // show the password as set.
        assertEquals(1, SPUtils.share().getInt("isHavePwd"));
    }

    /** Two passwords that differ are refused before anything is sent. */
    @Test
    public void differingPasswordsAreRefused() throws Exception {
        Activity password = open(App.launch(SettingActivity.class), R.id.account_security_tv);
        // The variable first holds the security screen and then the password screen opened from
        // it.
        password = open(password, R.id.login_password_ll);
        ((EditText) password.findViewById(R.id.password_et)).setText("abc123");
        ((EditText) password.findViewById(R.id.password_confirm_et)).setText("abc124");
        App.tap(password.findViewById(R.id.confirm_tv));
        assertTrue(ShadowToast.showedToast(password.getString(R.string.password_not_same)));
        // The list must be empty for the whole test, so opening the settings and security screens
        // must not send anything either.
        assertTrue(server.requests().isEmpty());
    }

    /** The bound phone is shown masked; the old number is verified, the new one checked, coded and stored. */
    @Test
    public void phoneChangeVerifiesOldThenBindsNew() throws Exception {
        SettingActivity setting = App.launch(SettingActivity.class);
        assertTrue(App.screen(setting).contains("138****0000"));
        // The settings page also shows the version text.
        assertTrue(App.screen(setting).contains("V 1.0"));
        Activity binding = open(setting, R.id.tvBindStatus);
        assertTrue(App.screen(binding).contains("已绑定手机号138****0000"));
        Activity old = open(binding, R.id.tvChangePhone);
        App.tap(old.findViewById(R.id.get_code_tv));
        // The code for the old number goes to the bound number, 13800000000, not to the masked
        // text that is displayed.
        assertEquals("13800000000", App.request("/jia/user/msgcode/get").fields.get("telephone"));
        ((EditText) old.findViewById(R.id.ver_code)).setText("1111");
        App.tap(old.findViewById(R.id.confirm_tv));
        // Type "1" marks this update as the step that verifies the old number.
        assertEquals("1", App.request("/jia/user/cellphone/update").fields.get("type"));
        // The new-phone screen starts only after the verification is answered, so the test waits
        // for it before calling App.next.
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);

        Activity fresh = App.next();
        ((EditText) fresh.findViewById(R.id.phone_et)).setText("13900000000");
        App.tap(fresh.findViewById(R.id.get_code_tv));
        // The new number is checked as an account first; its code is requested only after that
        // check.
        assertEquals("13900000000", App.request("/u/check/account").fields.get("telephone"));
        // Two code requests are counted: one for the old number and one for the new, both matched
        // by the path suffix.
        App.waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/msgcode/get")).count() == 2);
        ((EditText) fresh.findViewById(R.id.ver_code)).setText("2222");
        App.tap(fresh.findViewById(R.id.confirm_tv));
        // The new number is stored locally once the binding is answered, and then SettingActivity
        // is started again.
        App.waitFor(() -> "13900000000".equals(SPUtils.share().getString("phone")));
        assertEquals(SettingActivity.class.getName(), App.nextStarted());
    }

    /** A code countdown stopped by leaving the new-phone screen goes on when the user comes back to it. */
    @Test
    public void codeCountdownGoesOnAfterComingBack() throws Exception {
        // A controller drives the activity so that the test can pause and resume it during the
        // countdown.
        ActivityController<SetPhoneNewActivity> controller = Robolectric.buildActivity(SetPhoneNewActivity.class).setup();
        SetPhoneNewActivity fresh = controller.get();
        ((EditText) fresh.findViewById(R.id.phone_et)).setText("13900000000");
        TextView code = fresh.findViewById(R.id.get_code_tv);
        App.tap(code);
        // A disabled code button means the countdown has started.
        App.waitFor(() -> !code.isEnabled());
        controller.pause();
        Thread.sleep(100);
        App.idle();
        // The text shown while the activity is paused is kept for comparison; if the countdown did
        // not resume, it would never change and the wait would time out.
        String shown = code.getText().toString();
        controller.resume();
        App.waitFor(() -> !code.getText().toString().equals(shown));
    }

    /** Privacy lists the blacklist and the shielded dynamics, and lifts each. */
    @Test
    public void privacyLiftsBlacklistAndShieldedDynamic() throws Exception {
        Activity privacy = open(App.launch(SettingActivity.class), R.id.tvPrivacySetting);
        App.waitFor(() -> App.screen(privacy).contains("李四"));
        App.click(privacy, "李四");
        App.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除黑名单");
        // blackIdList is sent as a JSON array of user ids, here the single id "u2".
        assertEquals("[\"u2\"]", App.request("/jiaChatFriend/setBlackList").fields.get("blackIdList"));

        ((androidx.viewpager.widget.ViewPager) privacy.findViewById(R.id.pager)).setCurrentItem(2);
        App.waitFor(() -> App.screen(privacy).contains("被屏蔽的动态"));
        App.click(privacy, "被屏蔽的动态");
        ShadowDialog.getLatestDialog().findViewById(R.id.unShield_tv).performClick();
        // The request carries the shield record's id "s1".
        assertEquals("s1", App.request("dynamic/shieldRelieve").fields.get("shieldId"));
        App.waitFor(() -> !App.screen(privacy).contains("被屏蔽的动态"));
    }

    /** The play switch is remembered and shown opened next time. */
    @Test
    public void playSettingIsRemembered() throws Exception {
        Activity play = open(App.launch(SettingActivity.class), R.id.tvPlaySetting);
        App.tap(play.findViewById(R.id.sv_play));
        assertTrue(SPUtils.share().getBoolean("user_play_setting"));
        // A freshly launched play screen reads the stored flag, so its switch starts opened.
        assertTrue(((SwitchView) App.launch(PlaySettingActivity.class).findViewById(R.id.sv_play)).isOpened());
    }

    /** The cache size is shown and clearing it brings it to nothing. */
    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        // Writes 2048 bytes to the cache directory, so the size shown afterwards starts with "2".
        try (FileOutputStream out = new FileOutputStream(new File(App.app().getCacheDir(), "c.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = App.launch(SettingActivity.class);
        android.widget.TextView size = setting.findViewById(R.id.tvCacheSize);
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("2"));
        App.tap(size);
        // Clearing is awaited until the label reads "0K".
        App.waitFor(() -> "0K".contentEquals(size.getText()));
        // The cache directory itself must be empty, not just the label.
        assertEquals(0, App.app().getCacheDir().listFiles().length);
    }

    /** English chosen on the login screen is what later screens ask the server for. */
    @Test
    public void languageChosenOnLoginAppliesToLaterScreens() throws Exception {
        PasswordLoginActivity login = App.launch(PasswordLoginActivity.class);
        App.tap(login.findViewById(R.id.switch_language_iv));
        // The test taps the language switch twice and then expects English.
        App.tap(login.findViewById(R.id.switch_language_iv));
        SelectAreaActivity area = App.launch(SelectAreaActivity.class);
        // The language chosen on the login screen carries over to an activity launched later.
        assertEquals("en", area.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Later requests carry the chosen language as a field.
        assertEquals("en", App.request("/mobile/internationalCode/get").fields.get("language"));
    }

    /** About shows the app's description and opens the service agreement page. */
    @Test
    public void aboutOpensServiceAgreement() throws Exception {
        Activity about = open(App.launch(SettingActivity.class), R.id.tvAbout);
        assertTrue(about instanceof AboutAppActivity);
        assertTrue(App.screen(about).contains("家家互互"));
        App.tap(about.findViewById(R.id.service_tv));
        assertTrue(App.screen(App.next()).contains("服务协议"));
    }

    /** Feedback is sent with its chosen kind; empty feedback is refused. */
    @Test
    public void feedbackSentWithKindAndEmptyRefused() throws Exception {
        Activity feedback = open(App.launch(SettingActivity.class), R.id.tvFeedBack);
        App.tap(feedback.findViewById(R.id.tvComfirm));
        // An empty content is refused with a toast.
        assertTrue(ShadowToast.showedToast(feedback.getString(R.string.input_content)));
        // server.last returns null because no feedback request was sent.
        assertNull(server.last("/jia/feedBack/save"));
        feedback.findViewById(R.id.rbOther).performClick();
        ((EditText) feedback.findViewById(R.id.editContent)).setText("希望增加夜间模式");
        App.tap(feedback.findViewById(R.id.tvComfirm));
        BackendStandIn.Request sent = App.request("/jia/feedBack/save");
        // Choosing "other" sends type "4".
        assertEquals("4", sent.fields.get("type"));
        assertEquals("希望增加夜间模式", sent.fields.get("content"));
        // The feedback screen closes after the save is answered.
        App.waitFor(feedback::isFinishing);
    }
}
