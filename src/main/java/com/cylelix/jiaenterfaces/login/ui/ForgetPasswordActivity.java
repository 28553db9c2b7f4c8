/*
 * Drives password recovery. The user picks an area code, enters a phone number and requests a
 * verification code; when the typed code equals the one returned, the screen moves on to
 * ResetPasswordActivity. Text watchers on both inputs keep phone, password and two flags current
 * and recolour the next button. One debounced listener serves the clickable views. A successful
 * request stores the code through getVerificationCodeSuccess and starts a 60-second countdown on
 * the get-code button, which onDestroy cancels.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.entity.AreaCodeBean;
import com.cylelix.jiaenterfaces.login.presenter.GetVerificationCodePresenter;
import com.cylelix.jiaenterfaces.login.view.GetVerificationCodeView;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity implements GetVerificationCodeView {


    @BindView(R.id.get_code_tv)
    TextView get_code_tv;
    @BindView(R.id.next_step_tv)
    TextView next_step_tv;
    @BindView(R.id.area_code_tv)
    TextView area_code_tv;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.ver_code)
    EditText ver_code;
    @BindView(R.id.bg_ll)
    LinearLayout bg_ll;
    /**
     * Sent with every code request and passed to the reset screen; it is replaced only by a result
     * from SelectAreaActivity.
     */
    private String areaCode = "+0086";
    private String phone, password;
    private boolean isPhoneInput, isPasswordInput;
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left in the countdown; it is changed only on the UI thread inside the task.
     */
    private int timeLeft;

    private GetVerificationCodePresenter verificationCodePresenter;
    private StringBuilder inputCodeBuilder = new StringBuilder();
    /**
     * Stays null until a code request succeeds, so pressing next before that always shows the
     * error toast, because equals(null) is false.
     */
    private String verifyCode;

    public static void open(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_ll.getLayoutParams();
        // Integer division runs first: a 1925-pixel screen gives 1925 / 10 = 192, and 192 * 3 =
        // 576 pixels of top margin.
        layoutParams.setMargins(0, Uiutils.getScreenHeight(instance) / 10 * 3, 0, 0);
        bg_ll.setLayoutParams(layoutParams);
        verificationCodePresenter = new GetVerificationCodePresenter(this, this);
    }

    @Override
    protected void setClickListener() {


        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Tracks the raw field text on every change, so the click checks use the latest
                // value without reading the view.
                phone = s.toString();
                if (TextUtils.isEmpty(s)) {
                    isPhoneInput = false;
                } else {
                    isPhoneInput = true;
                }
                setBtnColor();
            }
        });
        ver_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Holds the code field's text; only its emptiness matters here, because the next
                // step reads the field again.
                password = s.toString();
                if (TextUtils.isEmpty(s)) {
                    isPasswordInput = false;
                } else {
                    isPasswordInput = true;
                }
                setBtnColor();
            }
        });
        PerfectClickListener clickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                switch (v.getId()) {
                    case R.id.area_code_tv:
                        SelectAreaActivity.open(ForgetPasswordActivity.this, 1);
                        break;
                    case R.id.get_code_tv:
                        if (!Utils.isPhoneNo(phone)) {
                            ToastUtils.showShort(R.string.text_input_mobile);
                            return;
                        }
                        showProgress();
                        // The progress shown just before is dismissed by whichever callback the
                        // presenter calls, success or failure.
                        verificationCodePresenter.getVerificationCode(areaCode, phone, 2);
                        break;
                    case R.id.next_step_tv:
                        if (!Utils.isPhoneNo(phone)) {
                            ToastUtils.showShort(R.string.text_input_mobile);
                            return;
                        }
                        // The builder is cleared first so that text from an earlier attempt is not
                        // appended to.
                        inputCodeBuilder.setLength(0);
                        inputCodeBuilder.append(ver_code.getText().toString().trim());
                        if (inputCodeBuilder.toString().equals(verifyCode)) {
                            ResetPasswordActivity.open(ForgetPasswordActivity.this, areaCode, phone);
                        } else {
                            ToastUtils.showShort(R.string.verify_code_error);
                        }
                        break;
                    case R.id.to_password_login_tv:
                        finish();
                        break;
                }
            }
        };
        get_code_tv.setOnClickListener(clickListener);
        next_step_tv.setOnClickListener(clickListener);
        area_code_tv.setOnClickListener(clickListener);
    }


    private void setBtnColor() {

        // Only the background changes; the button stays clickable when a field is empty, and its
        // click branch does its own checks.
        if (isPhoneInput && isPasswordInput) {
            next_step_tv.setBackground(getResources().getDrawable(R.drawable.color_btn_bg));
        } else {
            next_step_tv.setBackground(getResources().getDrawable(R.drawable.gray_btn_bg));
        }
    }

    /**
     * 加载timer
     */
    private void excuteTimerTask() {
        // Any earlier timer and task are cancelled before new ones are made, so a second
        // successful request restarts the countdown instead of running two.
        timeLeft = 60;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        if (task != null) {
            task.cancel();
            task = null;
        }

        task = new TimerTask() {
            @Override
            public void run() {
                // The Timer fires on its own thread, so the decrement and the view updates are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeLeft--;

                        get_code_tv.setText(timeLeft + getString(R.string.second));

                        if (timeLeft == 0) {
                            get_code_tv.setEnabled(true);
                            get_code_tv.setText(getText(R.string.text_getverify_code));
                            timer.cancel();
                            task.cancel();
                        }
                    }
                });

            }
        };

        get_code_tv.setEnabled(false);
        // With zero delay and a one-second period, the first tick shows 59 at once. The 60th tick,
        // about 59 seconds later, reaches 0, re-enables the button and stops the timer and the
        // task.
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to SelectAreaActivity.open; a null Intent or a
        // missing bean keeps the current area code.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                AreaCodeBean areaCodeBean = (AreaCodeBean) data.getSerializableExtra(SelectAreaActivity.RESULT_DATA);
                if (areaCodeBean != null) {
                    area_code_tv.setText(areaCodeBean.getInternationalCode());
                    areaCode = areaCodeBean.getInternationalCode();
                }
            }
        }
    }

    @Override
    public void getVerificationCodeSuccess(String verifyCode) {
        this.verifyCode = verifyCode;
        dismissProgress();
        excuteTimerTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so no pending tick posts view updates after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void getVerificationCodeFail(String errorMsg, int errorCode) {

        // Only the progress is dismissed; no countdown starts, so the button stays enabled for
        // another try.
        dismissProgress();
    }
}
