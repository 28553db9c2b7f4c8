/*
 * Verifies the user's current phone number as the first step of changing it. The number comes from
 * the cached "phone" value and cannot be edited. get_code_tv requests a code for it with type 3
 * and starts a 60-second countdown on success. Confirm submits the number and code through
 * changePhone with "1", and success opens SetPhoneNewActivity with type 4 for the new number.
 * Unlike SetPhoneNewActivity, the countdown is not paused when the screen leaves the foreground;
 * only onDestroy stops it early.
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
import com.cylelix.jiaenterfaces.login.presenter.GetVerificationCodePresenter;
import com.cylelix.jiaenterfaces.login.ui.SelectAreaActivity;
import com.cylelix.jiaenterfaces.login.view.GetVerificationCodeView;
import com.cylelix.jiaenterfaces.mine.entity.ChangePhoneData;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class SetPhoneOldActivity extends BaseActivity implements GetVerificationCodeView {
    /**
     * Starts as +0086 and changes only through onActivityResult.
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
     * Filled from the cache in initViews and afterwards from phone_et's TextWatcher.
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
     * Seconds left in the countdown; excuteTimerTask resets it to 60 each time it starts.
     */
    private int timeLeft;
    private Timer timer;
    private String verCode;
    @BindView(R.id.ver_code)
    EditText ver_code;
    private GetVerificationCodePresenter verificationCodePresenter;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SetPhoneOldActivity.class));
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
        // 8 is View.GONE, so the prompt line used by the new-number screen is hidden here.
        this.show_tv.setVisibility(8);
        // The stored number is both the shown text and the request value, and phone_et is disabled
        // so the user cannot change which number is verified.
        String string = SPUtils.share().getString("phone");
        this.phone = string;
        this.phone_et.setText(string);
        this.phone_et.setEnabled(false);
        this.phone_ll.setBackground(Uiutils.getRoundRectDrawable(this.instance, 8, R.color.F9, R.color.F9, 1));
        this.code_ll.setBackground(Uiutils.getRoundRectDrawable(this.instance, 8, R.color.F9, R.color.F9, 1));
        this.get_code_tv.setBackground(Uiutils.getRoundRectDrawable(this.instance, 8, R.color.red_FB5751, R.color.red_FB5751, 1));
        this.verificationCodePresenter = new GetVerificationCodePresenter(this, this);
    }

    @Override
    protected void setClickListener() {
        this.phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SetPhoneOldActivity.this.phone = s.toString();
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
                SetPhoneOldActivity.this.verCode = s.toString();
            }
        });
        // Uses the same id dispatch as SetPhoneNewActivity, but there is no server status check
        // before the code request.
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                int id = v.getId();
                if (id != R.id.area_code_tv) {
                    if (id != R.id.confirm_tv) {
                        if (id == R.id.get_code_tv) {
                            // Get code also needs Utils.isPhoneNo to accept the number; a rejected
                            // number shows the same toast as an empty one.
                            if (TextUtils.isEmpty(SetPhoneOldActivity.this.phone) || !Utils.isPhoneNo(SetPhoneOldActivity.this.phone)) {
                                ToastUtils.showShort(R.string.text_input_mobile);
                                return;
                            } else {
                                SetPhoneOldActivity.this.showProgress();
                                // Type 3 is passed directly, where SetPhoneNewActivity passes the
                                // type it was opened with.
                                SetPhoneOldActivity.this.verificationCodePresenter.getVerificationCode(SetPhoneOldActivity.this.areaCode, SetPhoneOldActivity.this.phone, 3);
                                return;
                            }
                        }
                        return;
                    } else if (TextUtils.isEmpty(SetPhoneOldActivity.this.phone)) {
                        ToastUtils.showShort(R.string.text_input_mobile);
                        return;
                    } else if (TextUtils.isEmpty(SetPhoneOldActivity.this.verCode)) {
                        ToastUtils.showShort(R.string.pls_input_code);
                        return;
                    } else {
                        // Progress is shown before the request, and both handlers in changePhone
                        // dismiss it.
                        SetPhoneOldActivity.this.showProgress();
                        SetPhoneOldActivity.this.changePhone();
                        return;
                    }
                }
                SelectAreaActivity.open(SetPhoneOldActivity.this.instance, 1);
            }
        };
        this.area_code_tv.setOnClickListener(listener);
        this.get_code_tv.setOnClickListener(listener);
        this.confirm_tv.setOnClickListener(listener);
    }

    private void changePhone() {
        // The fixed "1" in this call differs from the "2" that SetPhoneNewActivity sends to the
        // same service; the other arguments follow the same order.
        MineMoudle.getMineService().changePhone(this.phone, this.verCode, "1", this.areaCode, null, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<ChangePhoneData>() {
            @Override
            public void handleSuccess(ChangePhoneData response) {
                SetPhoneOldActivity.this.dismissProgress();
                // On success the next step opens with type 4, which SetPhoneNewActivity forwards
                // to its own code request; nothing is written to the cache at this step.
                SetPhoneNewActivity.open(SetPhoneOldActivity.this.instance, 4);
            }

            @Override
            public void handleFailed(String message, int code) {
                super.handleFailed(message, code);
                SetPhoneOldActivity.this.dismissProgress();
            }
        });
    }

    private void excuteTimerTask() {
        // Setting 60 here means every call restarts the full countdown, whatever was left before.
        this.timeLeft = 60;
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        // Any earlier task is cancelled before the new one is made, so two tasks never lower
        // timeLeft together.
        TimerTask timerTask = this.task;
        if (timerTask != null) {
            timerTask.cancel();
            this.task = null;
        }
        this.task = new TimerTask() {
            @Override
            public void run() {
                // Ticks are posted to the UI thread, so timeLeft and get_code_tv change on one
                // thread. Starting from 60, the first tick runs at once and shows 59, and the
                // button is enabled again at 0, about 59 seconds later.
                SetPhoneOldActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SetPhoneOldActivity.this.timeLeft--;
                        SetPhoneOldActivity.this.get_code_tv.setText(SetPhoneOldActivity.this.timeLeft + SetPhoneOldActivity.this.getString(R.string.second));
                        if (SetPhoneOldActivity.this.timeLeft == 0) {
                            SetPhoneOldActivity.this.get_code_tv.setEnabled(true);
                            SetPhoneOldActivity.this.get_code_tv.setText(SetPhoneOldActivity.this.getText(R.string.text_getverify_code));
                            SetPhoneOldActivity.this.timer.cancel();
                            SetPhoneOldActivity.this.task.cancel();
                        }
                    }
                });
            }
        };
        this.get_code_tv.setEnabled(false);
        // The first tick runs immediately, then one runs every 1000 ms.
        this.timer.schedule(this.task, 0L, 1000L);
    }

    @Override
    protected void onDestroy() {
        // This is the only place besides the countdown's end that stops the timer, so ticks
        // continue while the screen is paused.
        super.onDestroy();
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
        // The countdown starts only on success; a failed request leaves the button enabled.
        excuteTimerTask();
    }

    @Override
    public void getVerificationCodeFail(String string, int code) {
        dismissProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same filter as SetPhoneNewActivity: request code 1, RESULT_OK (-1) and non-null data.
        if (requestCode != 1 || resultCode != -1 || data == null) {
            return;
        }
        AreaCodeBean areaCodeBean = (AreaCodeBean) data.getSerializableExtra(SelectAreaActivity.RESULT_DATA);
        // The area code updates both the label and areaCode, while phone stays the cached number.
        if (areaCodeBean != null) {
            this.area_code_tv.setText(areaCodeBean.getInternationalCode());
            this.areaCode = areaCodeBean.getInternationalCode();
        }
    }
}
