/*
 * Lets the user set and confirm a new password for the account identified by the area code and
 * phone number passed in the launching intent. Two text watchers store the typed values and
 * per-field non-empty flags, and each edit repaints the confirm button through setBtnColor.
 * Tapping confirm checks both values locally. resetPassword then sends the area code, phone and
 * both passwords to the login service on an IO thread and handles the reply on the main thread. On
 * success it opens PasswordLoginActivity and finishes; on failure it hides the progress and hands
 * the error to the base subscriber.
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
import com.cylelix.jiaenterfaces.login.entity.LoginModel;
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

public class ResetPasswordActivity extends BaseActivity {


    @BindView(R.id.password_confirm_et)
    EditText password_confirm_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;

    @BindView(R.id.switch_language_iv)
    ImageView switch_language_iv;

    @BindView(R.id.bg_ll)
    LinearLayout bg_ll;

    @BindView(R.id.ivBack)
    ImageView imgBack;

    /**
     * Read from the intent in initViews; getStringExtra gives null if the activity was started
     * without the extras that open adds.
     */
    private String interCode;
    private String phone;
    /**
     * True while the password box is non-empty; it only decides the button background, and clicks
     * are checked separately in the confirm handler.
     */
    private boolean isPasswordInput;

    private boolean isConirmPasswordInput;
    /**
     * Latest text of the password box, null until the first edit, which the empty check on confirm
     * treats as empty.
     */
    private String password;
    private String confirmPassword;

    /**
     * The extra keys here must match the ones read in initViews, or interCode and phone arrive as
     * null.
     */
    public static void open(Context context, String interCode, String phone) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("interCode", interCode);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        // Masks both boxes so typed characters are shown as dots.
        password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password_confirm_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cast requires bg_ll's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_ll.getLayoutParams();
        // Integer division runs before the multiply, so a 1925 px screen gives 1925 / 10 = 192,
        // then 192 * 3 = 576 px of top margin.
        layoutParams.setMargins(0, Uiutils.getScreenHeight(instance) / 10 * 3, 0, 0);
        bg_ll.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        interCode= intent.getStringExtra("interCode");
        phone  = intent.getStringExtra("phone");
    }

    @Override
    protected void setClickListener() {
        // throttleFirst passes only the first tap in each two-second window, so rapid taps on back
        // call finish once.
        RxView.clicks(imgBack)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        finish();
                    }
                });
               password_et.addTextChangedListener(new TextWatcher() {
                   @Override
                   public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                   }

                   @Override
                   public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                   }

                   @Override
                   public void afterTextChanged(Editable editable) {
                       // Stores the text on every change so the confirm handler reads the current
                       // value without querying the view.
                       password = editable.toString();
                       if (TextUtils.isEmpty(editable))
                           isPasswordInput = false;
                       else
                           isPasswordInput = true;
                       setBtnColor();

                   }
               });

        password_confirm_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                confirmPassword = editable.toString();
                if (TextUtils.isEmpty(editable))
                    isConirmPasswordInput = false;
                else
                    isConirmPasswordInput = true;
                setBtnColor();

            }
        });


        // One listener serves both the confirm button and the language icon, but only the
        // confirm_tv id is handled, so taps on the language icon do nothing here.
        PerfectClickListener perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                int id = view.getId();
                if (id == R.id.confirm_tv) {
                    // Password is checked before confirmation, and both show the same prompt; each
                    // inner branch returns, so an empty field never reaches the request.
                    if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showShort(R.string.pls_input_password);
                            return;
                        }
                        if (TextUtils.isEmpty(confirmPassword)) {
                            ToastUtils.showShort(R.string.pls_input_password);
                            return;
                        }
                    }else {
                        // Both values must pass Utils.isPassword before equality is tested, so two
                        // different values that are both invalid get the format message, not the
                        // mismatch one.
                        if (!Utils.isPassword(password)||!Utils.isPassword(confirmPassword)){
                            ToastUtils.showShort("请设置6-20位同时包含数字和字母的密码");
                            return;
                        }
                        if (!password.equals(confirmPassword)) {
                            ToastUtils.showShort(R.string.password_not_same);
                            return;
                        }
                    }
                    // Progress is shown before the request, and both result callbacks in
                    // resetPassword dismiss it.
                    showProgress();
                    resetPassword();
                }
            }
        };

        switch_language_iv.setOnClickListener(perfectClickListener);
        confirm_tv.setOnClickListener(perfectClickListener);
    }

    /**
     * Colored only when both flags are true; for example, a filled password with an empty
     * confirmation stays gray.
     */
    private void setBtnColor() {
        if (isConirmPasswordInput && isPasswordInput)
            confirm_tv.setBackground(getResources().getDrawable(R.drawable.color_btn_bg));
        else
            confirm_tv.setBackground(getResources().getDrawable(R.drawable.gray_btn_bg));
    }

    private void resetPassword() {
        // Both passwords are sent even though they are already known to be equal at this point.
        LoginModel.getLoginService().setPassword(interCode, phone, password, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String response) {
                        dismissProgress();
                        ToastUtils.showShort(R.string.reset_successful);
                        // Opens the login screen before finishing, so back from there does not
                        // return to this form.
                        PasswordLoginActivity.open(ResetPasswordActivity.this);
                        finish();

                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        // Hides the progress first, then lets the base subscriber deal with the
                        // error message and code.
                        dismissProgress();
                        super.handleFailed(errorMsg, errorCode);
                    }
                });
    }

}
