/*
 * Collects a new account's name, phone number and texted verification code, checks them, and
 * passes them with the area code to SetPasswordActivity. Three text watchers keep the values and
 * their non-empty flags current and recolour the next-step button. A code request goes through the
 * presenter; on success the returned code is kept for a local match and a 60-second countdown
 * locks the code button. The countdown stops in onPause and restarts in onResume from the
 * remaining count, so it does not tick while the screen is hidden.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.entity.AreaCodeBean;
import com.cylelix.jiaenterfaces.login.presenter.GetVerificationCodePresenter;
import com.cylelix.jiaenterfaces.login.view.GetVerificationCodeView;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class RegisterActivity extends BaseActivity implements GetVerificationCodeView {

    /**
     * Receives this activity as its view, so results arrive in getVerificationCodeSuccess and
     * getVerificationCodeFail.
     */
    private GetVerificationCodePresenter presenter;

    private boolean isNameInput;
    private boolean isPhoneInput;
    private boolean isCodeInput;

    private String accountName;
    private String phoneNumber;
    /**
     * Code returned by the last successful request; null until then, which turns off the local
     * match check in the next-step case.
     */
    private String netVerCode;
    private String verCode;

    /**
     * Replaced by the picked area in onActivityResult; sent with the code request and on to
     * SetPasswordActivity.
     */
    private String areaCode = "+0086";

    private Timer timer;
    /**
     * Ticks left in the countdown; set to 60 by getVerificationCodeSuccess and kept through
     * onPause so onResume can carry on.
     */
    private int timeLeft;
    private TimerTask task;

    @BindView(R.id.bg_ll)
    LinearLayout bg_ll;
    @BindView(R.id.account_et)
    EditText account_et;
    @BindView(R.id.area_code_tv)
    TextView area_code_tv;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.ver_code)
    EditText ver_code;
    @BindView(R.id.get_code_tv)
    TextView get_code_tv;
    @BindView(R.id.next_step_tv)
    TextView next_step_tv;
    @BindView(R.id.to_login_tv)
    TextView to_login_tv;

    @BindView(R.id.ivBack)
    ImageView imgBack;

    //跳转
    public static void open(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {

        Uiutils.setTranslateMode(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg_ll.getLayoutParams();
        // Integer division comes first: a 2340-pixel screen gives 2340 / 10 * 3 = 702 as the top
        // margin.
        params.setMargins(0, Uiutils.getScreenHeight(instance) / 10 * 3, 0, 0);
        bg_ll.setLayoutParams(params);
        presenter = new GetVerificationCodePresenter(this, this);

    }

    @Override
    protected void setClickListener() {
        // Only the first back click in any 2-second window finishes the activity; later clicks in
        // that window are dropped.
        RxView.clicks(imgBack)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        finish();
                    }
                });
        account_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                accountName = s.toString();
                if (TextUtils.isEmpty(accountName)) {
                    isNameInput = false;
                } else {
                    isNameInput = true;
                }
                setBtnColor();
            }
        });
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = s.toString();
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verCode = s.toString();
                if (TextUtils.isEmpty(s)) {
                    isCodeInput = false;
                } else {
                    isCodeInput = true;
                }
                setBtnColor();
            }
        });

        // One listener handles the four text buttons by view id.
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()){
                    case R.id.to_login_tv:
                        LoginActivity.open(RegisterActivity.this);
                        // Finishes after opening the login screen, so going back from there does
                        // not return here.
                        RegisterActivity.this.finish();
                        break;
                    case R.id.area_code_tv:
                        // Request code 1 is the one onActivityResult reads the chosen area under.
                        SelectAreaActivity.open(RegisterActivity.this, 1);
                        break;
                    case R.id.get_code_tv:  //获取验证码
                        if (TextUtils.isEmpty(phoneNumber)) {
                            ToastUtils.showShort(R.string.text_input_mobile);
                            return;
                        }
                        showProgress();
                        presenter.getVerificationCode(areaCode, phoneNumber, 1);
                        break;
                    case R.id.next_step_tv:
                        // Checks run in order and stop at the first failure, each with its own
                        // toast: empty name, name format, consecutive spaces, empty phone, empty
                        // code, then the code match.
                        if (TextUtils.isEmpty(accountName)) {
                            ToastUtils.showShort(R.string.text_input_name);
                            return;
                        }
                        if (!Utils.isAccount(accountName)) {
                            ToastUtils.showShort("用户名为2-20位数字、字母、汉字组合");
                            return;
                        }

                        if (Utils.isPasswordSpace(accountName)) {
                            ToastUtils.showShort("不允许连续空格");
                            return;
                        }

                        if (TextUtils.isEmpty(phoneNumber)) {
                            ToastUtils.showShort(R.string.text_input_phone);
                            return;
                        }
                        if (TextUtils.isEmpty(verCode)) {
                            ToastUtils.showShort(R.string.pls_input_code);
                            return;
                        }
                        // Compared only when a code came back: with netVerCode "1234", a typed
                        // "1243" is refused; with no stored code, any non-empty code moves on.
                        if (!TextUtils.isEmpty(netVerCode) && !TextUtils.equals(netVerCode, verCode)) {
                            ToastUtils.showShort(R.string.verification_code_error);
                            return;
                        }
                        // SetPasswordActivity receives the typed code, not netVerCode.
                        SetPasswordActivity.open(RegisterActivity.this, accountName, phoneNumber, verCode, areaCode);
                        break;
                }
            }
        };
        to_login_tv.setOnClickListener(listener);
        get_code_tv.setOnClickListener(listener);
        area_code_tv.setOnClickListener(listener);
        next_step_tv.setOnClickListener(listener);


    }

    /**
     * Only the look changes; next step stays clickable and its handler repeats the checks.
     */
    private void setBtnColor() {
        if (isNameInput && isPhoneInput && isCodeInput) {
            next_step_tv.setBackground(getResources().getDrawable(R.drawable.color_btn_bg));
        } else {
            next_step_tv.setBackground(getResources().getDrawable(R.drawable.gray_btn_bg));
        }
    }

    /**
     * Ticks from the current timeLeft without resetting it, so onResume carries on from the
     * remaining count; getVerificationCodeSuccess sets 60 first. Old timer and task are cancelled
     * so only one countdown drives the label.
     */
    private void excuteTimerTask() {
        if (timer !=null){
            timer.cancel();
            timer=null;
        }
        timer = new Timer();
        if (task !=null) {
            task.cancel();
            task = null;
        }
        task = new TimerTask() {
            @Override
            public void run() {

                // Posted to the UI thread because the timer task runs on the Timer's own thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first tick runs at once: from 60 the label shows 59 immediately;
                        // resuming with 30 left shows 29 immediately.
                        timeLeft--;

                        get_code_tv.setText(timeLeft + getString(R.string.second));

                        if (timeLeft == 0) {
                            get_code_tv.setEnabled(true);
                            get_code_tv.setText(getText(R.string.text_getverify_code));
                            // Stops at zero, so timeLeft stays 0 and onResume does not restart it.
                            timer.cancel();
                            task.cancel();
                        }
                    }
                });
            }
        };
        // Locked for the whole count so no second request can be sent.
        get_code_tv.setEnabled(false);
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void getVerificationCodeSuccess(String netVerCode) {
        // Stored for the match check in the next-step case.
        this.netVerCode = netVerCode;
        dismissProgress();
        timeLeft = 60;
        excuteTimerTask();
    }

    @Override
    public void getVerificationCodeFail(String message, int code) {
        dismissProgress();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves areaCode and the label unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (null == data) {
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
    protected void onResume() {
        super.onResume();
        // Resumes a countdown that onPause stopped midway; before any request, and after a count
        // ends, timeLeft is 0 and nothing starts.
        if (timeLeft > 0 && timer == null) {
            excuteTimerTask();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticking while paused; timeLeft keeps its value, and nulling timer is what tells
        // onResume to restart.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task !=null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task !=null) {
            task.cancel();
            task = null;
        }
    }
}
