/*
 * Entry sign-in screen. It offers WeChat login directly and, through a bottom sheet, one-key,
 * QR-code and password login; all of them are reachable only once the agreement checkbox is
 * ticked. open() starts it in a fresh task, and onCreate finishes every other activity that
 * ActivityManager tracks, so it is left as the only screen. One PerfectClickListener serves both
 * the screen's buttons and the sheet's buttons, dispatching on view id. A WeChat tap sets isLoging
 * and shows progress. The outcome arrives as a BusEvent on the main thread, where only events
 * whose object is "0" lead to a toast or navigation.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.app.ActivityManager;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.ConfigUtils;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.bg_ll)
    LinearLayout bg_ll;

    @BindView(R.id.wechat_login_iv)
    ImageView wechat_login_iv;

    @BindView(R.id.check_cb)
    AppCompatCheckBox check_cb;

    @BindView(R.id.other_login_tv)
    TextView other_login_tv;


    /**
     * Shared by the two buttons here and, once showLoginDialog has built the sheet, by the sheet's
     * four buttons. It is created in setClickListener; a sheet built before that would give its
     * buttons a null listener.
     */
    private PerfectClickListener clickListener;
    /**
     * Built on the first tap of other_login_tv and reused afterwards. It stays null until then,
     * which is why every dismiss below checks it first.
     */
    private BottomSheetDialog bottomSheetDialog;

    public static void open(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK: the activities already in the task
        // are removed and login becomes the root of a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also closes any activity still tracked by the app's ActivityManager apart from this one,
        // so no earlier screen stays behind login.
        ActivityManager.getInstance().finishAllExcept(this);
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        // Written each time the views are set up, so the first-install flag is false from the
        // first time this screen appears.
        SPUtils.share().put("isFirstInstall", false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_ll.getLayoutParams();
        // Pushes the content down by three tenths of the screen height. Integer division runs
        // first: a height of 2345 gives 2345/10 = 234, then 234*3 = 702 pixels. The cast above
        // requires bg_ll's parent to be a RelativeLayout.
        layoutParams.setMargins(0, Uiutils.getScreenHeight(instance)/10*3, 0, 0);
        bg_ll.setLayoutParams(layoutParams);
        initAgreement();
    }

    /**
     * 设置协议分段点击
     */
    private void initAgreement() {
        // The span offsets below are tied to this exact 20-character sentence. Offsets 11 to 15
        // cover the four characters of the service agreement title, and 16 to the end (20) cover
        // the privacy policy title, so any rewording means recomputing them.
        String str = "我已阅读并同意家家互互服务协议和隐私政策";
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan blue = new ForegroundColorSpan(getResources().getColor(R.color.blue_1478F6));
        // Each link gets its own ClickableSpan and its own ForegroundColorSpan, because setting
        // the same span object a second time moves it rather than copying it. One blue span could
        // not colour both ranges.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //服务条款
                StaticWebView.open(instance, APIConstance.API_HOME + "/pages/portal/h5/register/note_fw.html", "服务协议", false);
            }

        }, 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(blue, 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan blue2 = new ForegroundColorSpan(getResources().getColor(R.color.blue_1478F6));

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                StaticWebView.open(instance, APIConstance.API_HOME + "/pages/portal/h5/register/note_ys.html", "隐私政策", false);
            }

        }, 16, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(blue2, 16, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans in the checkbox text would not receive
        // taps.
        check_cb.setMovementMethod(LinkMovementMethod.getInstance());
        check_cb.setText(spannableString);
    }

    @Override
    protected void setClickListener() {
        clickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The last four cases can only fire from the sheet's buttons, which get this
                // listener in showLoginDialog.
                switch (v.getId()) {
                    case R.id.other_login_tv:
                        if (!check_cb.isChecked()) {
                            ToastUtils.showShort("请勾选家家互互服务协议和隐私政策");
                            return;
                        }
                        showLoginDialog();
                        break;
                    case R.id.wechat_login_iv:
                        // Ignores further taps while a WeChat login is marked as running. Failure
                        // events in onReceiveEvent and dismissProgress clear the flag.
                        if (isLoging) {
                            return;
                        }
                        if (!check_cb.isChecked()) {
                            ToastUtils.showShort("请勾选家家互互服务协议和隐私政策");
                            return;
                        }
                        showProgress();
                        // Set only after the checks pass, so a tap rejected for an unticked
                        // agreement never blocks later taps.
                        isLoging = true;
                        // "0" is the value onReceiveEvent here compares with the event object,
                        // while PasswordLoginActivity passes and waits for "1".
                        UMengUtils.thirdLogin(LoginActivity.this, SHARE_MEDIA.WEIXIN, "0", false);
                        break;
                    case R.id.one_key_login:
                        // Applies the auth page theme and then opens the page. The sheet is closed
                        // so it is not still showing when the user comes back.
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(instance), null);
                        LoginUtils.openOneKeyActivity(instance);
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        break;
                    case R.id.to_code_login:
                        QRCodeLoginActivity.open(LoginActivity.this.instance);
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        break;
                    case R.id.to_password_login_tv:
                        PasswordLoginActivity.open(LoginActivity.this.instance);
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        break;
                    case R.id.cancel_tv:
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        break;
                }

            }
        };
        wechat_login_iv.setOnClickListener(clickListener);
        other_login_tv.setOnClickListener(clickListener);
    }

    /**
     * 显示登录对话框
     */
    private void showLoginDialog() {
        if (bottomSheetDialog == null) {
            // Inflated with a null parent because setContentView below attaches the view to the
            // dialog.
            View view = getLayoutInflater().inflate(R.layout.layout_login_menu, null);
            bottomSheetDialog = new BottomSheetDialog(instance);
            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.getBehavior().setFitToContents(true);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            // The sheet opens fully expanded rather than peeking, with its height fitted to the
            // content.
            bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetDialog.setContentView(view);
            // Clears the sheet container's default background so only the inflated layout's own
            // background is drawn.
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(
                            android.R.color.transparent);
            //一键登录
            TextView oneKeyLogin = view.findViewById(R.id.one_key_login);
            //扫码登录
            TextView toCodeLogin = view.findViewById(R.id.to_code_login);
            //切换账号登录
            TextView toPasswordLogin = view.findViewById(R.id.to_password_login_tv);
            //取消
            TextView cancel = view.findViewById(R.id.cancel_tv);
            // These buttons share the screen's listener, so their handling lives in the switch in
            // setClickListener.
            oneKeyLogin.setOnClickListener(clickListener);
            toCodeLogin.setOnClickListener(clickListener);
            toPasswordLogin.setOnClickListener(clickListener);
            cancel.setOnClickListener(clickListener);
        }
        // A tap while the sheet is already open does nothing.
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * True from an accepted WeChat tap until a result arrives. Only the wechat_login_iv case reads
     * it.
     */
    private boolean isLoging;

    /**
     * Every end of a WeChat login here (success, error, cancel, the phone-binding page opening)
     * hides the progress, so the button takes taps again.
     */
    @Override
    public void dismissProgress() {
        isLoging = false;
        super.dismissProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent busEvent) {
        // A success whose object is not "0" leaves this screen unchanged.
        if (busEvent.getType() == BusEvent.EventType.TYPE_LOGIN_SUCCESS) {
            if (busEvent.getObj().equals("0")) {
                dismissProgress();
                ToastUtils.showShort("登录成功");
                MainActivity.open(LoginActivity.this);
            }
        } else if (busEvent.getType() == BusEvent.EventType.TYPE_LOGIN_FAIL) {
            // Cleared for a failure with any object, before the tag check, so the WeChat button
            // works again even when the failure belongs to another screen.
            isLoging = false;
            if (busEvent.getObj().equals("0")) {
                dismissProgress();
                ToastUtils.showShort("登录失败");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
