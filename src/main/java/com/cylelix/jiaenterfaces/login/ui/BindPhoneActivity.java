/*
 * Screen that ties a phone number to a social-platform account. It reads the platform identity
 * from the launching Intent and checks the typed number with the server. It then requests an SMS
 * code and runs a resend countdown. Finally it either logs in through LoginUtils or, when
 * bindPhoneOnly is set, changes the account's phone through changePhone. Text watchers keep phone
 * and msgCode in step with the inputs, and the check, code, login and bind calls all read those
 * fields together with areaCode. Login results come back asynchronously as BusEvents, and some
 * failed code requests open a confirm dialog that requests a code again.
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
import com.cylelix.jiaenterfaces.login.entity.PhoneRelaInfo;
import com.cylelix.jiaenterfaces.login.presenter.GetVerificationCodePresenter;
import com.cylelix.jiaenterfaces.login.view.GetVerificationCodeView;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.entity.ChangePhoneData;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.ui.SettingActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.LoginAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseActivity implements GetVerificationCodeView {

    @BindView(R.id.bg_ll)
    LinearLayout bg_ll;
    @BindView(R.id.get_code_tv)
    TextView get_code_tv;
    @BindView(R.id.area_code_tv)
    TextView area_code_tv;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.ver_code)
    EditText ver_code;
    @BindView(R.id.login_tv)
    TextView login_tv;
    @BindView(R.id.skip_tv)
    TextView skip_tv;
    /**
     * True while the phone field is non-empty. Together with isPasswordInput, which tracks the
     * code field, it only decides the login button's background in setBtnColor.
     */
    private boolean isPhoneInput;
    private boolean isPasswordInput;
    private GetVerificationCodePresenter verificationCodePresenter;
    /**
     * Dial prefix sent with every check, code, login and bind call. It starts as "+0086" and is
     * replaced only by the area picked in SelectAreaActivity.
     */
    private String areaCode = "+0086";
    /**
     * These mirror the inputs through the text watchers and stay null until the user first edits
     * each field.
     */
    private String phone;
    private String msgCode;
    private String openId;
    private String unionid;
    private String nickName;
    private String headImgUrl;
    private SHARE_MEDIA platform;
    /**
     * When true the screen only binds a phone to the current account. Skip is hidden, the button
     * is relabelled, the status check uses 9 instead of 4, and the final step is bindPhone instead
     * of a login.
     */
    private boolean bindPhoneOnly;

    /**
     * The extra keys here must match those read back in initViews. The platform travels as a
     * Serializable so it can be cast back to SHARE_MEDIA there.
     */
    public static void open(Context context, SHARE_MEDIA platform, String openId, String nickName, String headImgUrl, String unionid, boolean bindPhoneOnly) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("unionid", unionid);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headImgUrl", headImgUrl);
        intent.putExtra("platform", platform);
        intent.putExtra("bindPhoneOnly", bindPhoneOnly);
        context.startActivity(intent);
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.skip_tv)
    public void skip() {
        // Logs in without a phone, passing null for the number arguments. It is wired by the
        // generated binding, not by the shared click listener.
        LoginUtils.OnekeyLoginWithPhone(instance, openId, nickName, headImgUrl, 1, null, unionid, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        skip_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 6, R.color.black, R.color.black, 0));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_ll.getLayoutParams();
        // Pushes the form down to about three tenths of the screen with integer math. For example,
        // a height of 1925 gives 1925/10 = 192, then 192*3 = 576 pixels.
        layoutParams.setMargins(0, Uiutils.getScreenHeight(instance) / 10 * 3, 0, 0);
        bg_ll.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");
        unionid = intent.getStringExtra("unionid");
        nickName = intent.getStringExtra("nickName");
        headImgUrl = intent.getStringExtra("headImgUrl");
        // Only a value put by open() can be cast here; a missing extra leaves platform null, so
        // neither QQ nor WEIXIN matches later.
        platform = (SHARE_MEDIA) intent.getSerializableExtra("platform");
        bindPhoneOnly = intent.getBooleanExtra("bindPhoneOnly", false);
        // This activity is the presenter's view, so results return through
        // getVerificationCodeSuccess and getVerificationCodeFail.
        verificationCodePresenter = new GetVerificationCodePresenter(this, this);
        if (bindPhoneOnly) {
            skip_tv.setVisibility(View.GONE);
            login_tv.setText("绑定");
        }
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
                // Runs after every edit, so phone always holds the raw field text; the watcher
                // below fills msgCode the same way.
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
                msgCode = s.toString();
                if (TextUtils.isEmpty(s)) {
                    isPasswordInput = false;
                } else {
                    isPasswordInput = true;
                }
                setBtnColor();
            }
        });
        // One listener serves the code, area and login views and dispatches on view id.
        PerfectClickListener perfectClickListener = new PerfectClickListener() {

            @Override
            protected void onNoDoubleClick(View view) {
                switch (view.getId()) {
                    case R.id.get_code_tv:
                        // Rejects an empty or malformed number before any network call is made.
                        if (TextUtils.isEmpty(phone) || !Utils.isPhoneNo(phone)) {
                            ToastUtils.showShort(R.string.text_input_mobile);
                            return;
                        }
                        // Asks the server about the number before sending a code, with the result
                        // delivered on the main thread. A checkResult of 0 leads to a code
                        // request, and any other value opens showPhoneAlert.
                        RetrofitUtils.getInstance().getService(LoginAPI.class).checkPhoneStatus(bindPhoneOnly ? 9 : 4, null, unionid, 1, null, areaCode, phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<PhoneRelaInfo>() {
                            @Override
                            public void handleSuccess(PhoneRelaInfo data) {
                                String tel = data.getTelephone();
                                if (data.getCheckResult() == 0) {
                                    if (bindPhoneOnly) {
                                        // The bind itself runs from login_tv once the code has arrived.
                                        // Type 4 is the new-number code that changePhone's "2" checks.
                                        showProgress();
                                        verificationCodePresenter.getVerificationCode(areaCode, phone, 4);
                                    } else {
                                        showProgress();
                                        // Maps the platform to the code type: QQ gives 7 and
                                        // WEIXIN gives 5. For any other platform loginType stays
                                        // -1 and no code is requested.
                                        int loginType = -1;
                                        if (platform == SHARE_MEDIA.QQ) {
                                            loginType = 7;
                                        } else if (platform == SHARE_MEDIA.WEIXIN) {
                                            loginType = 5;
                                        }
                                        if (loginType != -1) {
                                            verificationCodePresenter.getVerificationCode(areaCode, phone, loginType);
                                        }
                                    }
                                } else {
                                    // The server's number goes into the last parameter, telephone,
                                    // while the tel parameter receives null.
                                    showPhoneAlert(data.getCheckResult(), openId, nickName, headImgUrl, unionid, null, tel);
                                }
                            }
                        });

                        break;
                    case R.id.area_code_tv:
                        // Request code 1 is the value onActivityResult matches before reading the
                        // chosen area.
                        SelectAreaActivity.open(BindPhoneActivity.this, 1);
                        break;
                    case R.id.login_tv:
                        // The button validates the input itself, because setBtnColor only recolors
                        // it and never disables it.
                        if (!Utils.isPhoneNo(phone) || TextUtils.isEmpty(msgCode)) {
                            ToastUtils.showShort("手机号或密码错误");
                            return;
                        }
                        if (bindPhoneOnly) {
                            bindPhone();
                        } else {
                            showProgress();
                            // onReceiveEvent reacts only to events whose object equals "3", the
                            // same value passed last here, so the outcome arrives as a BusEvent.
                            LoginUtils.loginWithWX(openId, nickName, headImgUrl, 1, areaCode, phone, msgCode, unionid, "3");
                        }

                        break;
                }
            }
        };
        get_code_tv.setOnClickListener(perfectClickListener);
        area_code_tv.setOnClickListener(perfectClickListener);
        login_tv.setOnClickListener(perfectClickListener);
    }

    /**
     * Picks the active background only when both fields are non-empty.
     */
    private void setBtnColor() {
        if (isPhoneInput && isPasswordInput) {
            login_tv.setBackground(getResources().getDrawable(R.drawable.color_btn_bg));
        } else {
            login_tv.setBackground(getResources().getDrawable(R.drawable.gray_btn_bg));

        }
    }

    private int timeLeft;
    private Timer timer;
    private TimerTask task;

    /**
     * Restarts the resend countdown, cancelling any earlier timer and task first so the old
     * countdown stops ticking. The task fires at once and then every second, and each tick is
     * posted to the UI thread. The first tick shows 59; the sixtieth, about 59 seconds later,
     * reaches 0, re-enables get_code_tv, restores its label and cancels both objects.
     */
    private void excuteTimerTask() {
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
                BindPhoneActivity.this.runOnUiThread(() -> {
                    timeLeft--;
                    get_code_tv.setText(timeLeft + getString(R.string.second));
                    if (timeLeft == 0) {
                        get_code_tv.setEnabled(true);
                        get_code_tv.setText(getText(R.string.text_getverify_code));
                        timer.cancel();
                        task.cancel();
                    }
                });
            }
        };
        // Blocks further code requests from this view until the countdown reaches 0.
        get_code_tv.setEnabled(false);
        timer.schedule(task, 0, 1 * 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Guards against a result without an Intent before its extra is read.
            if (data == null) return;
            AreaCodeBean area = (AreaCodeBean) data.getSerializableExtra(SelectAreaActivity.RESULT_DATA);
            if (area != null) {
                area_code_tv.setText(area.getInternationalCode());
                areaCode = area.getInternationalCode();
            }
        }
    }

    /**
     * After a code is sent, the countdown starts and any retry dialog from showCheckDialog is
     * closed. Only the checkDialog field is checked here, not the local dialog in showPhoneAlert.
     */
    @Override
    public void getVerificationCodeSuccess(String msg) {
        dismissProgress();
        excuteTimerTask();
        if (checkDialog != null && checkDialog.isShowing()) checkDialog.dismiss();
    }

    /**
     * Stops the countdown so no further ticks are posted after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void getVerificationCodeFail(String msg, int code) {
        dismissProgress();
        // Only these three server codes start the countdown and offer a retry. For any other
        // failure the progress indicator is simply removed.
        if (code == 1010020009 || code == 1010020010 || code == 1010020012) {
            excuteTimerTask();
            showCheckDialog(msg, code);
        }
    }

    /**
     * Holds only the retry dialog created by showCheckDialog, so getVerificationCodeSuccess can
     * close it.
     */
    private CheckDialog checkDialog;

    private void showCheckDialog(String msg, int code) {
        checkDialog = new CheckDialog(instance, true);
        checkDialog.setMessageText(msg, null, "确定", "取消");
        checkDialog.setYesOnclickListener(() -> {
            // The retry requests a code with type 0, whatever type the first request used.
            verificationCodePresenter.getVerificationCode(areaCode, phone, 0);
        });
        if (!checkDialog.isShowing())
            checkDialog.show();
    }

    /**
     * Delivered on the main thread, so the progress, toast and navigation calls can touch the UI
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent busEvent) {
        if (busEvent.getType() == BusEvent.EventType.TYPE_LOGIN_SUCCESS) {//调用登录成功
            if (busEvent.getObj().equals("3")) {
                dismissProgress();
                ToastUtils.showShort("登录成功");
                MainActivity.open(instance);
            }

        } else if (busEvent.getType() == BusEvent.EventType.TYPE_LOGIN_FAIL) {//调用登录失败
            if (busEvent.getObj().equals("3")) {
                dismissProgress();
                ToastUtils.showShort("登录失败");
            }

        }
    }

    /**
     * Shown when the status check returns a nonzero result. Results 1 and 2 each get their own
     * message and button text, and any other value leaves both null. The listeners capture these
     * parameters, so they act on the values from that check.
     */
    private void showPhoneAlert(int checkResult, String openId, String nickName, String headImgUrl, String unionid, String tel, String telephone) {
        String msg = null;
        String msg1 = null;
        if (checkResult == 1) {//已经注册
            msg1 = "此手机号已注册家家互互账号，绑定后此手机号码注册的账号将被注销，你使用此手机号只能登陆当前家家互互账号。";
            msg = "继续绑定";
        } else if (checkResult == 2) {//已经绑定其它微信号
            msg1 = "此手机号已绑定其他微信号/Apple ID号注册的家家互互账号，暂时无法绑定到当前家家互互账号，建议用其他手机号试试呀~";
            msg = "更换手机号";
        }
        // This local dialog shadows the checkDialog field, so getVerificationCodeSuccess never
        // closes it.
        CheckDialog checkDialog = new CheckDialog(this, false);
        checkDialog.setMessageText(null, msg1, getString(R.string.skip), msg);
        checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // In bind-only mode this goes back to settings; otherwise it logs in without a
                // phone, as skip does.
                if (bindPhoneOnly) {
                    SettingActivity.open(BindPhoneActivity.this);
                } else {
                    checkDialog.dismiss();
                    LoginUtils.OnekeyLoginWithPhone(BindPhoneActivity.this, openId, nickName, headImgUrl, 1, null, unionid, null);
                }
                checkDialog.dismiss();
            }
        });
        checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                checkDialog.dismiss();
                // Only result 1 acts on cancel. It either binds with the current phone and
                // msgCode, or logs in passing the checked number as telephone.
                if (checkResult == 1) {
                    if (bindPhoneOnly) {
                        bindPhone();
                    } else {
                        LoginUtils.OnekeyLoginWithPhone(BindPhoneActivity.this, openId, nickName, headImgUrl, 1, tel, unionid, telephone);
                    }
                }
                checkDialog.dismiss();
            }
        });
        if (!checkDialog.isShowing()) checkDialog.show();
        // The content size is applied after show().
        checkDialog.setContentSize(16);
    }

    /**
     * Sends the new number and code with changePhone and shows progress until the call returns on
     * the main thread.
     */
    private void bindPhone() {
        showProgress();
        MineMoudle.getMineService().changePhone(phone, msgCode, "2", areaCode, null, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ChangePhoneData>() {
                    @Override
                    public void handleSuccess(ChangePhoneData changePhoneData) {
                        dismissProgress();
                        ToastUtils.showShort("绑定成功");
                        // On success it stores the number the server returns, removes the saved
                        // password and sets isHavePwd to 0, then opens settings.
                        SPUtils.share().put("phone", changePhoneData.getTelephone());
                        SPUtils.share().remove("userPassword");
                        SPUtils.share().put("isHavePwd", 0);
                        SettingActivity.open(BindPhoneActivity.this);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // Lets the base subscriber handle the error first, then hides the progress
                        // indicator.
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
}
