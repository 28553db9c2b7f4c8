/*
 * Runs a phone-number login screen that signs in with a texted verification code or through a
 * third-party social login. Text watchers keep the phone and code values and their non-empty flags
 * current and recolour the login button. One click listener sends the code request, the login or a
 * social login, each after showing a progress dialog. Results come back two ways: the presenter's
 * success and fail callbacks for the code request, where success starts a countdown on the code
 * button, and event-bus login events tagged "0", which close the dialog and open the main screen
 * on success.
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
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.entity.AreaCodeBean;
import com.cylelix.jiaenterfaces.login.presenter.GetVerificationCodePresenter;
import com.cylelix.jiaenterfaces.login.view.GetVerificationCodeView;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeLoginActivity extends BaseActivity implements GetVerificationCodeView {

    /**
     * Created in initViews with this activity as its view, so its answers arrive in
     * getVerificationCodeSuccess and getVerificationCodeFail.
     */
    private GetVerificationCodePresenter verificationCodePresenter;

    @BindView(R.id.bg_ll)
    LinearLayout bg_ll;
    @BindView(R.id.area_code_tv)
    TextView area_code_tv;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.ver_code)
    EditText ver_code;
    @BindView(R.id.get_code_tv)
    TextView get_code_tv;
    @BindView(R.id.login_tv)
    TextView login_tv;
    @BindView(R.id.qq_login_iv)
    ImageView qq_login_iv;
    @BindView(R.id.wechat_login_iv)
    ImageView wechat_login_iv;

    /**
     * Last text seen by the watchers; null until the user first edits a field, and the click
     * checks treat null as empty.
     */
    private String phone, verCode;
    /**
     * True while the matching field is non-empty; together they choose the login button's
     * background.
     */
    private boolean isPhoneInput, isCodeInput;

    /**
     * Countdown state for the code button: timer and task are replaced on each successful request
     * and cancelled in onDestroy.
     */
    private Timer timer;
    private int timeLeft;
    private TimerTask task;

    /**
     * Sent with every code request and login; replaced by the code picked in SelectAreaActivity,
     * which is also shown in area_code_tv.
     */
    private String areaCode = "+0086";

    /**
     * Wired to the back icon by the binding class, not by setClickListener.
     */
    @OnClick(R.id.back_iv)
    public void back(){
        finish();
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, QRCodeLoginActivity.class);
        context.startActivity(intent);
    }

    //初始化数据
    @Override
    protected void initViews() {

        Uiutils.setTranslateMode(this);

        SPUtils.share().put("isFirstInstall", false);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg_ll.getLayoutParams();
        // The top margin is 3/10 of the screen height, with the division done first in integers: a
        // 1920-pixel screen gives 1920 / 10 * 3 = 576, and 1925 gives 576 as well.
        params.setMargins(0, Uiutils.getScreenHeight(instance) / 10 * 3, 0, 0);
        bg_ll.setLayoutParams(params);
        verificationCodePresenter = new GetVerificationCodePresenter(this,this);
        
    }

    //设置好监听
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
                // Stores the raw text even when empty, so after the field is cleared phone becomes
                // "" rather than staying null.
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

        // One listener serves all five clickable views and branches on view id; the back icon is
        // handled separately.
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()){
                    case R.id.area_code_tv:
                        // Request code 1 is the one onActivityResult checks before reading the
                        // chosen area.
                        SelectAreaActivity.open(instance, 1);
                        break;
                    case R.id.get_code_tv:   //获取验证码
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showShort(R.string.text_input_mobile);
                            return;
                        }
                        // The dialog is closed again by getVerificationCodeSuccess or
                        // getVerificationCodeFail.
                        showProgress();
                        verificationCodePresenter.getVerificationCode(areaCode, phone, 0);
                        break;
                    case R.id.login_tv:   //登录
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showShort(R.string.text_input_mobile);
                            return;
                        }
                        if (TextUtils.isEmpty(verCode)) {
                            ToastUtils.showShort(R.string.pls_input_code);
                            return;
                        }
                        showProgress();
                        // The result arrives later as a BusEvent whose object is "0", the same
                        // string passed as the last argument here.
                        LoginUtils.login(areaCode, phone, null, null, true, verCode, false, false, "0");
                        break;
                    case R.id.qq_login_iv:
                        // Social logins rely on the same "0"-tagged login events to dismiss this
                        // dialog.
                        showProgress();
                        UMengUtils.thirdLogin(instance, SHARE_MEDIA.QQ, "0", false);
                        break;
                    case R.id.wechat_login_iv:
                        showProgress();
                        UMengUtils.thirdLogin(instance, SHARE_MEDIA.WEIXIN, "0", false);
                        break;
                }
            }
        };
        area_code_tv.setOnClickListener(listener);
        get_code_tv.setOnClickListener(listener);
        login_tv.setOnClickListener(listener);
        qq_login_iv.setOnClickListener(listener);
        wechat_login_iv.setOnClickListener(listener);

    }

    /**
     * Only the background changes; the button stays clickable, and the login case repeats the
     * empty checks itself.
     */
    private void setBtnColor() {
        if (isPhoneInput && isCodeInput) {
            login_tv.setBackground(getResources().getDrawable(R.drawable.color_btn_bg));
        } else {
            login_tv.setBackground(getResources().getDrawable(R.drawable.gray_btn_bg));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown still scheduled so its task does not keep updating this activity's
        // views after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task !=null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Restarts the countdown from 60, cancelling any earlier timer and task first so two
     * countdowns never drive the same label.
     */
    private void excuteTimerTask() {
        timeLeft = 60;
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
                // A TimerTask runs on the Timer's own background thread, so the count and the view
                // updates are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeLeft--;

                        // Skips the update once the binding's unbind has set the view field to
                        // null.
                        if (null == get_code_tv) {
                            return;
                        }

                        // The first tick runs at once (delay 0), so the label reads 59 straight
                        // away and reaches 0 about 59 seconds later.
                        get_code_tv.setText(timeLeft + getString(R.string.second));

                        if (timeLeft == 0) {
                            get_code_tv.setEnabled(true);
                            get_code_tv.setText(getText(R.string.text_getverify_code));
                            // Stopping both at zero keeps further ticks from pushing the count
                            // negative.
                            timer.cancel();
                            task.cancel();
                        }
                    }
                });
            }
        };
        // Disabled before scheduling so no second request can be sent while the count runs.
        get_code_tv.setEnabled(false);
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void getVerificationCodeSuccess(String netVerCode) {
        dismissProgress();
        // The returned code is not stored on this screen; only the countdown starts.
        excuteTimerTask();
    }

    @Override
    public void getVerificationCodeFail(String message, int code) {
        dismissProgress();
    }

    /**
     * Delivered on the main thread. Only events whose object is "0", the tag this screen passes to
     * LoginUtils.login and UMengUtils.thirdLogin, are handled; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        if (event.getType() == BusEvent.EventType.TYPE_LOGIN_SUCCESS) {
            if (event.getObj().equals("0")) {
                dismissProgress();
                ToastUtils.showShort("登录成功");
                // Opens the main screen without finishing this one.
                MainActivity.open(instance);
            }
        } else if (event.getType() == BusEvent.EventType.TYPE_LOGIN_FAIL) {
            if (event.getObj().equals("0")) {
                dismissProgress();
                ToastUtils.showShort("登录失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first so a social login started here gets its answer,
        // before the area-picker case is checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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
    protected int getLayoutId() {
        return R.layout.activity_qrcode_login;
    }

}
