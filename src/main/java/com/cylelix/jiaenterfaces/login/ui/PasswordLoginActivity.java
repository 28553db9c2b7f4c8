/*
 * Phone-and-password sign-in screen that also offers WeChat and QQ login, registration, password
 * recovery and a language switch. Two TextWatchers copy each field into phone and password and set
 * a flag per field, and setBtnColor picks the login button's background from those flags. The
 * login tap validates the cached strings, shows progress and passes them to LoginUtils.login with
 * "1" as the last argument. Results come back as BusEvents, and only those whose object is "1" are
 * acted on, so events tagged "0" for LoginActivity are ignored here. The back arrow reaches back()
 * through the binding class.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.multilanguage.MultiLanguageUtil;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasswordLoginActivity extends BaseActivity {

    @BindView(R.id.bg_ll)
    LinearLayout bg_ll;

    @BindView(R.id.register_tv)
    TextView register_tv;

    @BindView(R.id.switch_language_iv)
    ImageView switch_language_iv;

    @BindView(R.id.forget_password_tv)
    TextView forget_password_tv;

    @BindView(R.id.phone_et)
    EditText phone_et;

    @BindView(R.id.password_tv)
    EditText password_tv;

    @BindView(R.id.login_tv)
    TextView login_tv;

    @BindView(R.id.wechat_login_iv)
    ImageView wechat_login_iv;

    @BindView(R.id.qq_login_iv)
    ImageView qq_login_iv;

    /**
     * These mirror the two fields as the watchers last saw them. password stays null until its
     * field is first edited.
     */
    private String phone;
    private String password;

    /**
     * Starts at 0, since nothing here reads the stored language back; the switch tap moves it
     * between 2 and 1.
     */
    private int currentLanguage;

    @OnClick({R.id.back_iv})
    public void back() {
        finish();
    }

    public static void open(Context context) {
        // Unlike LoginActivity.open, this adds no task flags, so the screen opens on top of the
        // current one and back returns there.
        context.startActivity(new Intent(context, PasswordLoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_ll.getLayoutParams();
        layoutParams.setMargins(0, Uiutils.getScreenHeight(instance) / 10 * 3, 0, 0);
        bg_ll.setLayoutParams(layoutParams);

        // Picks up any text already in the field at setup; later edits reach phone through the
        // watcher.
        phone = phone_et.getText().toString().trim();


        password_tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void setClickListener() {
        PerfectClickListener perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.wechat_login_iv:
                        // WeChat and QQ both pass "1", the value this screen's onReceiveEvent
                        // compares with the event object.
                        UMengUtils.thirdLogin(instance, SHARE_MEDIA.WEIXIN, "1", false);
                        break;
                    case R.id.qq_login_iv:
                        UMengUtils.thirdLogin(instance, SHARE_MEDIA.QQ, "1", false);
                        break;
                    case R.id.register_tv:
                        RegisterActivity.open(PasswordLoginActivity.this);
                        break;
                    case R.id.forget_password_tv:
                        ForgetPasswordActivity.open(PasswordLoginActivity.this);
                        break;
                    case R.id.login_tv:
                        // TextUtils.isEmpty treats null as empty, so a password field that was
                        // never edited fails the second check. The phone is checked first, so only
                        // one message shows per tap.
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showShort(R.string.text_input_mobile);
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showShort(R.string.pls_input_password);
                            return;
                        }
                        showProgress();
                        // The progress shown above is hidden only in onReceiveEvent, on a success
                        // or failure event whose object is "1".
                        LoginUtils.login(null, phone, password, null, false, null, false, false, "1");
                        break;
                    case R.id.switch_language_iv:
                        // Toggles between 2 and 1. From the starting 0 the first tap takes the
                        // else branch, so the values go 0 to 2, then 2 to 1, then 1 to 2. Each tap
                        // updates the icon, stores the new value under "language" and applies it
                        // at once.
                        if (currentLanguage == 2) {
                            switch_language_iv.setImageResource(R.drawable.login_switch_en);
                            currentLanguage = 1;
                        } else {
                            switch_language_iv.setImageResource(R.drawable.login_switch_zh);
                            currentLanguage = 2;
                        }
                        SPUtils.share().put("language", currentLanguage);
                        MultiLanguageUtil.getInstance().updateLanguage(currentLanguage);
                        break;
                }
            }
        };
        register_tv.setOnClickListener(perfectClickListener);
        switch_language_iv.setOnClickListener(perfectClickListener);
        forget_password_tv.setOnClickListener(perfectClickListener);
        login_tv.setOnClickListener(perfectClickListener);
        wechat_login_iv.setOnClickListener(perfectClickListener);
        qq_login_iv.setOnClickListener(perfectClickListener);
        // Both watchers act only in afterTextChanged, once the new text is in place.
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                // The flag is true for any non-empty text, including text made only of spaces.
                if (TextUtils.isEmpty(s)) {
                    isPhoneInput = false;
                } else {
                    isPhoneInput = true;
                }
                setBtnColor();
            }
        });
        password_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
                if (TextUtils.isEmpty(s)) {
                    isPasswordInput = false;
                } else {
                    isPasswordInput = true;
                }
                setBtnColor();
            }
        });
    }

    private boolean isPhoneInput;
    private boolean isPasswordInput;

    /**
     * This only changes the background: the button stays clickable with either field empty, and
     * the checks in the login_tv case still decide whether a login starts. For example, a filled
     * phone with an empty password gives the gray background.
     */
    private void setBtnColor() {
        if (isPhoneInput && isPasswordInput) {
            login_tv.setBackground(getResources().getDrawable(R.drawable.color_btn_bg));
        } else {
            login_tv.setBackground(getResources().getDrawable(R.drawable.gray_btn_bg));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent busEvent) {
        // Acts only on events tagged "1". Unlike LoginActivity, there is no in-progress flag to
        // clear here.
        if (busEvent.getType() == BusEvent.EventType.TYPE_LOGIN_SUCCESS) {
            if (busEvent.getObj().equals("1")) {
                dismissProgress();
                ToastUtils.showShort("登录成功");
                MainActivity.open(PasswordLoginActivity.this);
            }
        } else if (busEvent.getType() == BusEvent.EventType.TYPE_LOGIN_FAIL) {
            if (busEvent.getObj().equals("1")) {
                dismissProgress();
                ToastUtils.showShort("登录失败");
            }
        }
    }
}
