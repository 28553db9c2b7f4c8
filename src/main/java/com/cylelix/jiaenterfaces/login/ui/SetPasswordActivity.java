/*
 * Collects and confirms a new password for an account whose name, phone number, verification code
 * and area code arrive as Intent extras, then registers the account. On success it saves the
 * returned login data and opens the main screen. open() packs the extras and initViews() reads
 * them back into fields. Two text watchers keep the typed text and a "has input" flag for each box
 * current; the register click validates that text, and setBtnColor() uses the flags to pick the
 * button background. register() makes the network call on the IO scheduler and handles its result
 * on the main thread.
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

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.entity.LoginData;
import com.cylelix.jiaenterfaces.login.entity.LoginModel;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.bg_ll)
    LinearLayout bg_ll;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.password_confirm_et)
    EditText password_confirm_et;
    @BindView(R.id.register_tv)
    TextView register_tv;
    @BindView(R.id.to_login_tv)
    TextView to_login_tv;
    @BindView(R.id.ivBack)
    ImageView imgBack;
    /**
     * password and confirmPassword stay null until their box first changes; TextUtils.isEmpty
     * treats null as empty, so pressing register before typing shows the prompt instead of
     * failing.
     */
    private String phoneNumber, verCode, password, confirmPassword, accountName, areaCode;
    /**
     * These only record whether each box is non-empty and only drive the button background; the
     * real checks run in the register click handler.
     */
    private boolean isPasswordInput, isConirmPasswordInput;

    /**
     * The extra keys written here must match the ones initViews() reads, or the fields come back
     * null.
     */
    public static void open(Context context, String accountName, String phoneNumber, String verCode, String areaCode) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("accountName", accountName);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("verCode", verCode);
        intent.putExtra("areaCode", areaCode);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bg_ll.getLayoutParams();
        // The top margin is three tenths of the screen height, with integer division by 10 done
        // first: a height of 1925 gives 192 * 3 = 576, not 577.5.
        linearParams.setMargins(0, Uiutils.getScreenHeight(instance) / 10 * 3, 0, 0);
        bg_ll.setLayoutParams(linearParams);
        Intent intent = getIntent();
        accountName = intent.getStringExtra("accountName");
        phoneNumber = intent.getStringExtra("phoneNumber");
        verCode = intent.getStringExtra("verCode");
        areaCode = intent.getStringExtra("areaCode");
        // Both boxes mask their input; the text read through the watchers is still the plain text.
        password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password_confirm_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    @Override
    protected void setClickListener() {
        RxView.clicks(imgBack)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒内只响应第一次点击
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        finish();
                    }
                });
        PerfectClickListener mClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.to_login_tv:
                        LoginActivity.open(SetPasswordActivity.this);
                        break;
                    case R.id.register_tv:
                        // Checks run in a fixed order: both boxes non-empty, then each value
                        // passes Utils.isPassword, then the two values are equal. The first
                        // failing check shows its toast and returns, so register() runs only when
                        // all of them pass.
                        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                            if (TextUtils.isEmpty(password)) {
                                ToastUtils.showShort(R.string.pls_input_password);
                                return;
                            } else if (TextUtils.isEmpty(confirmPassword)) {
                                ToastUtils.showShort(R.string.pls_input_password);
                                return;
                            }
                        } else {
                            if (!Utils.isPassword(password) || !Utils.isPassword(confirmPassword)) {
                                ToastUtils.showShort("请设置6-20位同时包含数字和字母的密码");
                                return;
                            }else if (!password.equals(confirmPassword)) {
                                ToastUtils.showShort(R.string.password_not_same);
                                return;
                            }
                        }
                        // The progress indicator shown here is dismissed in both the success and
                        // the failure callbacks of register().
                        showProgress();
                        register();
                        break;
                }
            }
        };

        to_login_tv.setOnClickListener(mClickListener);
        register_tv.setOnClickListener(mClickListener);

        //为密码框设置监听器
        password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged copies the whole current text on every edit, so the field
                // always mirrors the box, including clearing to an empty string.
                password = s.toString();
                if (TextUtils.isEmpty(s)) {
                    isPasswordInput = false;
                } else {
                    isPasswordInput = true;
                }
                // The colour is recomputed after each edit in either box, so it reflects both
                // flags at once.
                setBtnColor();
            }
        });

        //为确认密码框设置监听器
        password_confirm_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmPassword = s.toString();
                if (TextUtils.isEmpty(s)) {
                    isConirmPasswordInput = false;
                } else {
                    isConirmPasswordInput = true;
                }
                setBtnColor();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    private void register() {
        // The arguments are passed as accountName, areaCode, phoneNumber, verCode, password;
        // confirmPassword is not sent because the click handler has already checked that it equals
        // password.
        LoginModel.getLoginService().register(accountName, areaCode, phoneNumber, verCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<LoginData>() {
                    @Override
                    public void handleSuccess(LoginData loginData) {
                        dismissProgress();
                        ToastUtils.showShort(R.string.register_success);
                        // The login data is stored under the "normal" tag before MainActivity
                        // opens, so the next screen can read it.
                        LoginUtils.saveSP(loginData, "normal");
                        MainActivity.open(instance);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // The base subscriber's failure handling runs first, then the progress
                        // indicator is hidden so the user can try again.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    //改变按钮颜色
    private void setBtnColor() {
        // The coloured background appears only when both boxes hold text. For example, a typed
        // password with an empty confirm box stays gray. The button is clickable in either state.
        if (isConirmPasswordInput && isPasswordInput) {
            register_tv.setBackground(getResources().getDrawable(R.drawable.color_btn_bg));
        } else {
            register_tv.setBackground(getResources().getDrawable(R.drawable.gray_btn_bg));
        }
    }
}
