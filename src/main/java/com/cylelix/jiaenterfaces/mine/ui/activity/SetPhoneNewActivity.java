/*
 * Lets the user enter a new phone number, get a verification code for it and submit the change.
 * Tapping get_code_tv first asks the server about the number's status. Result 0 requests the code
 * through the presenter, and other results go through showPhoneAlert, which can also request it.
 * getVerificationCodeSuccess starts a 60-second countdown, and the lifecycle methods pause and
 * resume it through the shared timer, task and timeLeft fields. Confirm sends phone, verCode and
 * areaCode through changePhone, which on success updates the cached login data and opens
 * SettingActivity.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.entity.AreaCodeBean;
import com.cylelix.jiaenterfaces.login.entity.PhoneRelaInfo;
import com.cylelix.jiaenterfaces.login.presenter.GetVerificationCodePresenter;
import com.cylelix.jiaenterfaces.login.ui.SelectAreaActivity;
import com.cylelix.jiaenterfaces.login.view.GetVerificationCodeView;
import com.cylelix.jiaenterfaces.mine.entity.ChangePhoneData;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.ui.SettingActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.LoginAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class SetPhoneNewActivity extends BaseActivity implements GetVerificationCodeView {
    /**
     * Prefix sent with every request; it changes only when SelectAreaActivity returns a result to
     * onActivityResult.
     */
    private String areaCode = "+0086";
    @BindView(R.id.area_code_tv)
    TextView area_code_tv;
    @BindView(R.id.code_ll)
    LinearLayout code_ll;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.get_code_tv)
    TextView get_code_tv;
    /**
     * Mirrors phone_et through its TextWatcher, so it stays null until the user types; the click
     * handlers test it with TextUtils.isEmpty.
     */
    private String phone;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.phone_ll)
    LinearLayout phone_ll;
    @BindView(R.id.show_tv)
    TextView show_tv;
    private TimerTask task;
    /**
     * Seconds left before another code can be requested. getVerificationCodeSuccess sets it to 60,
     * each tick lowers it by one, and onResume restarts the countdown only while it is above zero.
     */
    private int timeLeft;
    private Timer timer;
    /**
     * Read from the launching intent, defaulting to 0, and passed unchanged to
     * getVerificationCode; SetPhoneOldActivity opens this screen with 4.
     */
    private int type;
    /**
     * Mirrors ver_code in the same way that phone mirrors phone_et.
     */
    private String verCode;
    @BindView(R.id.ver_code)
    EditText ver_code;
    private GetVerificationCodePresenter verificationCodePresenter;

    /**
     * Starts the screen with the type that initViews reads back from the "type" extra.
     */
    public static void open(Context context, int type) {
        Intent intent = new Intent(context, SetPhoneNewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_phone;
    }

    @OnClick({R.id.close_iv})
    public void close() {
        finish();
    }

    @Override
    protected void initViews() {
        this.type = getIntent().getIntExtra("type", 0);
        this.show_tv.setText("请输入新手机号");
        // The phone and code rows share a light rounded background, and the get-code button gets a
        // red one with the same radius.
        this.phone_ll.setBackground(Uiutils.getRoundRectDrawable(this.instance, 8, R.color.F9, R.color.F9, 1));
        this.code_ll.setBackground(Uiutils.getRoundRectDrawable(this.instance, 8, R.color.F9, R.color.F9, 1));
        this.get_code_tv.setBackground(Uiutils.getRoundRectDrawable(this.instance, 8, R.color.red_FB5751, R.color.red_FB5751, 1));
        // This activity is passed as both arguments; it implements GetVerificationCodeView, whose
        // success and fail callbacks below close the progress dialog.
        this.verificationCodePresenter = new GetVerificationCodePresenter(this, this);
    }

    @Override
    protected void setClickListener() {
        // Only afterTextChanged is used: each edit copies the whole text into phone, so the click
        // handlers never read the EditText directly.
        this.phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SetPhoneNewActivity.this.phone = s.toString();
            }
        });
        this.ver_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SetPhoneNewActivity.this.verCode = s.toString();
            }
        });
        // One debounced listener serves area_code_tv, get_code_tv and confirm_tv and branches on
        // the clicked view's id; any other id passes the get-code check and just returns.
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                int id = v.getId();
                if (id != R.id.area_code_tv) {
                    if (id != R.id.confirm_tv) {
                        if (id == R.id.get_code_tv) {
                            if (TextUtils.isEmpty(SetPhoneNewActivity.this.phone)) {
                                ToastUtils.showShort(R.string.text_input_mobile);
                                return;
                            }
                            // Before any code is sent, the number and the current areaCode are
                            // checked on the server on an io thread, and the result is handled on
                            // the main thread.
                            RetrofitUtils.getInstance().getService(LoginAPI.class).checkPhoneStatus(9, null, null, 1, null, SetPhoneNewActivity.this.areaCode, SetPhoneNewActivity.this.phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<PhoneRelaInfo>() {
                                @Override
                                public void handleSuccess(PhoneRelaInfo response) {
                                    // 0: the number can be bound directly; otherwise ask the user first
                                    if (response.getCheckResult() == 0) {
                                        SetPhoneNewActivity.this.showProgress();
                                        SetPhoneNewActivity.this.verificationCodePresenter.getVerificationCode(SetPhoneNewActivity.this.areaCode, SetPhoneNewActivity.this.phone, SetPhoneNewActivity.this.type);
                                        return;
                                    }
                                    // A nonzero result goes to the dialog; for example, result 1
                                    // offers a way to continue and request the code, while result
                                    // 2 does not.
                                    SetPhoneNewActivity setPhoneNewActivity = SetPhoneNewActivity.this;
                                    setPhoneNewActivity.showPhoneAlert(setPhoneNewActivity, response.getCheckResult());
                                }
                            });
                            return;
                        }
                        return;
                    } else if (TextUtils.isEmpty(SetPhoneNewActivity.this.phone)) {
                        ToastUtils.showShort(R.string.text_input_mobile);
                        return;
                    } else if (TextUtils.isEmpty(SetPhoneNewActivity.this.verCode)) {
                        ToastUtils.showShort(R.string.pls_input_code);
                        return;
                    } else {
                        SetPhoneNewActivity.this.changePhone();
                        return;
                    }
                }
                // Request code 1 matches the check in onActivityResult, which reads the chosen
                // area code back.
                SelectAreaActivity.open(SetPhoneNewActivity.this.instance, 1);
            }
        };
        this.area_code_tv.setOnClickListener(listener);
        this.get_code_tv.setOnClickListener(listener);
        this.confirm_tv.setOnClickListener(listener);
    }

    /**
     * Runs the resend countdown from timeLeft and keeps get_code_tv disabled until it ends. Any
     * earlier timer and task are cancelled first, so two countdowns never decrement timeLeft
     * together.
     */
    private void excuteTimerTask() {
        // The old timer is cancelled and a fresh one is made before the task is replaced, because
        // a cancelled java.util.Timer cannot schedule again.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        TimerTask timerTask = this.task;
        if (timerTask != null) {
            timerTask.cancel();
            this.task = null;
        }
        this.task = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts the tick, and the decrement and text changes run on
                // the UI thread, so timeLeft changes on one thread and the views are touched only
                // there.
                SetPhoneNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With timeLeft at 60, the first tick runs at once and shows 59; after 59
                        // more one-second ticks it reaches 0, so the button stays disabled for
                        // about 59 seconds.
                        SetPhoneNewActivity.this.timeLeft--;
                        SetPhoneNewActivity.this.get_code_tv.setText(SetPhoneNewActivity.this.timeLeft + SetPhoneNewActivity.this.getString(R.string.second));
                        if (SetPhoneNewActivity.this.timeLeft == 0) {
                            SetPhoneNewActivity.this.get_code_tv.setEnabled(true);
                            SetPhoneNewActivity.this.get_code_tv.setText(SetPhoneNewActivity.this.getText(R.string.text_getverify_code));
                            // Cancelling here stops the ticks at 0. The fields stay set, and
                            // onResume does not restart the countdown because timeLeft is no
                            // longer above zero.
                            SetPhoneNewActivity.this.timer.cancel();
                            SetPhoneNewActivity.this.task.cancel();
                        }
                    }
                });
            }
        };
        this.get_code_tv.setEnabled(false);
        // Delay 0 and period 1000 ms give one tick now and then one per second.
        this.timer.schedule(this.task, 0L, 1000L);
    }

    /**
     * Continues a countdown that onPause stopped, from the seconds that were left.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A timer that is still set means a countdown is already running, so it is not doubled; a
        // timeLeft of 0 means no countdown is owed.
        if (this.timeLeft > 0 && this.timer == null) {
            excuteTimerTask();
        }
    }

    /**
     * Stops the countdown whenever the screen leaves the foreground. onResume continues it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = this.task;
        if (timerTask != null) {
            timerTask.cancel();
            this.task = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the same cleanup as onPause, so no tick reaches the views after the activity is
        // gone.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = this.task;
        if (timerTask != null) {
            timerTask.cancel();
            this.task = null;
        }
    }

    @Override
    public void getVerificationCodeSuccess(String string) {
        dismissProgress();
        // The countdown starts only once the code request succeeds; a failed request leaves
        // get_code_tv enabled so the user can try again.
        this.timeLeft = 60;
        excuteTimerTask();
    }

    @Override
    public void getVerificationCodeFail(String string, int code) {
        dismissProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK (-1) result that carries data, from the area picker started with
        // request code 1, is used.
        if (requestCode != 1 || resultCode != -1 || data == null) {
            return;
        }
        AreaCodeBean areaCodeBean = (AreaCodeBean) data.getSerializableExtra(SelectAreaActivity.RESULT_DATA);
        // The code is shown on area_code_tv and also stored in areaCode, which later status, code
        // and change requests send.
        if (areaCodeBean != null) {
            this.area_code_tv.setText(areaCodeBean.getInternationalCode());
            this.areaCode = areaCodeBean.getInternationalCode();
        }
    }

    /**
     * Builds a CheckDialog for a nonzero phone check; status 1 and status 2 each get their own
     * message and second button label.
     */
    private void showPhoneAlert(Context mContext, final int status) {
        String message;
        String btn2;
        if (status == 1) {
            message = "此手机号已注册家家互互账号，绑定后此手机号码注册的账号将被注销，你使用此手机号只能登陆当前家家互互账号。";
            btn2 = "继续绑定";
        } else if (status == 2) {
            message = "此手机号已绑定其他微信号/Apple ID号注册的家家互互账号，暂时无法绑定到当前家家互互账号，建议用其他手机号试试呀~";
            btn2 = "更换手机号";
        } else {
            message = null;
            btn2 = null;
        }
        final CheckDialog dialog = new CheckDialog(mContext, false);
        dialog.setMessageText(null, message, mContext.getString(R.string.skip), btn2);
        dialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The yes button leaves for SettingActivity without requesting a code.
                SettingActivity.open(SetPhoneNewActivity.this);
            }
        });
        dialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
                // Only for status 1 does this button go on: it shows progress and requests the
                // code with the same areaCode, phone and type as the direct path.
                if (status == 1) {
                    SetPhoneNewActivity.this.showProgress();
                    SetPhoneNewActivity.this.verificationCodePresenter.getVerificationCode(SetPhoneNewActivity.this.areaCode, SetPhoneNewActivity.this.phone, SetPhoneNewActivity.this.type);
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void changePhone() {
        // Sends the new phone, the code, the fixed value "2" and areaCode; SetPhoneOldActivity
        // calls the same service with "1" in that place.
        MineMoudle.getMineService().changePhone(this.phone, this.verCode, "2", this.areaCode, null, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<ChangePhoneData>() {
            @Override
            public void handleSuccess(ChangePhoneData response) {
                SetPhoneNewActivity.this.dismissProgress();
                ToastUtils.showShort(R.string.reset_successful);
                // The cached phone becomes the value the server returns, not the typed text; the
                // stored password is removed and isHavePwd is set to 0.
                SPUtils.share().put("phone", response.getTelephone());
                SPUtils.share().remove("userPassword");
                SPUtils.share().put("isHavePwd", 0);
                SettingActivity.open(SetPhoneNewActivity.this);
            }

            @Override
            public void handleFailed(String message, int code) {
                super.handleFailed(message, code);
                // After the superclass's handling, the progress dialog closes and the screen stays
                // open for another attempt.
                SetPhoneNewActivity.this.dismissProgress();
            }
        });
    }
}
