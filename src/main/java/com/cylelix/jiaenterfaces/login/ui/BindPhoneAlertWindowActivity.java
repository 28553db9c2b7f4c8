/*
 * Shows a full-width, wrap-height window that explains the result of a phone-number check and lets
 * the user go on or back out. Callers start it through openBindAlertActivity, which packs every
 * value into Intent extras, and initViews reads them back under the same keys. The two throttled
 * click handlers then route by checkResult and bindOnly to the settings screen, a LoginUtils login
 * call, the binding screen or bindPhone. bindPhone calls the server and closes the window from its
 * callbacks.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.ChangePhoneData;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.ui.SettingActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.jakewharton.rxbinding4.view.RxView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class BindPhoneAlertWindowActivity extends BaseActivity {
  @BindView(R.id.tvContent)
  TextView tvContent;
  @BindView(R.id.tvCancel)
  TextView tvCancel;
  @BindView(R.id.tvAction)
  TextView tvAction;
  /**
   * Read from the "check_code" extra. Only 1 and 2 change the texts; any other value keeps the
   * layout's own text, and the action button then just closes the window.
   */
  private int checkResult;
  private String phoneNum;
  private String openId;
  private String token;
  private SHARE_MEDIA platform;
  private String name;
  private String iconUrl;
  private String unionId;
  private int firstLogin;
  /**
   * Switches both buttons between the settings-side paths and the login-side paths.
   */
  private boolean bindOnly;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_bind_phone_alert;
  }

  @Override
  protected void initViews() {
    Intent intent = getIntent();
    checkResult = intent.getIntExtra("check_code", 0);
    phoneNum = intent.getStringExtra("phone");
    openId = intent.getStringExtra("open_id");
    name = intent.getStringExtra("name");
    iconUrl = intent.getStringExtra("icon_url");
    unionId = intent.getStringExtra("unionId");
    firstLogin = intent.getIntExtra("first_login", 0);
    token = intent.getStringExtra("token");
    platform = (SHARE_MEDIA) intent.getSerializableExtra("platform");
    bindOnly = intent.getBooleanExtra("bind_only", false);
    // With value 1, the number already has an account that binding will cancel, and the button
    // reads continue binding. With value 2, the number is tied to another account and cannot be
    // bound, and the button reads change number.
    if (checkResult == 1) {
      tvContent.setText("此手机号已注册家家互互账号，绑定后此手机号码注册的账号将被注销，你使用此手机号只能登陆当前家家互互账号。");
      tvAction.setText("继续绑定");
    } else if (checkResult == 2) {
      tvContent.setText("此手机号已绑定其他微信号/Apple ID号注册的家家互互账号，暂时无法绑定到当前家家互互账号，建议用其他手机号试试呀~");
      tvAction.setText("更换手机号");

    }
    setFinishOnTouchOutside(false);//外部点击失效
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window win = getWindow();
    WindowManager.LayoutParams lp = win.getAttributes();
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen width, is only
    // as tall as its content and is centred horizontally.
    lp.width = -1;
    lp.height = -2;
    lp.gravity = Gravity.CENTER_HORIZONTAL;
    win.setAttributes(lp);
  }

  @Override
  protected void setClickListener() {
    // throttleFirst passes the first tap and drops any further taps for one second, so a double
    // tap cannot start two screens before finish takes effect.
    RxView.clicks(tvCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
      @Override
      public void accept(Unit unit) throws Throwable {
        if (bindOnly) {
          SettingActivity.open(BindPhoneAlertWindowActivity.this);
        } else {
          // Outside bind-only mode, cancelling still calls the login with firstLogin forced to 1
          // and with token and phone passed as null.
          LoginUtils.OnekeyLoginWithPhone(BindPhoneAlertWindowActivity.this, openId, name, iconUrl, 1, null, unionId, null);
        }
        finish();
      }
    });
    RxView.clicks(tvAction).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
      @Override
      public void accept(Unit unit) throws Throwable {
        if (checkResult == 1) {
          if (bindOnly) {
            bindPhone(BindPhoneAlertWindowActivity.this, token, phoneNum);
          } else {
            // The user confirmed: the login call gets the token, the checked phone and the
            // firstLogin value that was passed in.
            LoginUtils.OnekeyLoginWithPhone(BindPhoneAlertWindowActivity.this, openId, name, iconUrl, firstLogin, token, unionId, phoneNum);
          }
        } else if (checkResult == 2) {
          BindPhoneActivity.open(BindPhoneAlertWindowActivity.this, platform, openId, name, iconUrl, unionId, bindOnly);
        }
        finish();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Each argument goes into an extra under the key initViews reads; platform travels as a
   * Serializable and is cast back there, so the keys must match on both sides.
   */
  public static void openBindAlertActivity(Context context
      , int checkCode
      , String phone
      , String openId
      , String name
      , String iconUrl
      , String unionId
      , int firstLogin
      , String token
      , SHARE_MEDIA platform
      , boolean bindOnly) {
    Intent intent = new Intent(context, BindPhoneAlertWindowActivity.class);
    intent.putExtra("check_code", checkCode);
    intent.putExtra("phone", phone);
    intent.putExtra("open_id", openId);
    intent.putExtra("name", name);
    intent.putExtra("icon_url", iconUrl);
    intent.putExtra("unionId", unionId);
    intent.putExtra("first_login", firstLogin);
    intent.putExtra("token", token);
    intent.putExtra("platform", platform);
    intent.putExtra("bind_only", bindOnly);
    context.startActivity(intent);
  }

  private void bindPhone(Context context, String token, final String phone) {
    // The request runs on the io scheduler and its result arrives on the main thread, so the
    // handlers can show toasts and start activities.
    MineMoudle.getMineService().changePhone(phone, null, "2", null, token,  1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new JiaSubscriber<ChangePhoneData>() {
          @Override
          public void handleSuccess(ChangePhoneData changePhoneData) {
            ToastUtils.showShort("绑定成功");
            // The stored phone becomes the number the server returns, the saved password is
            // removed and isHavePwd is set to 0 before settings opens.
            SPUtils.share().put("phone", changePhoneData.getTelephone());
            SPUtils.share().remove("userPassword");
            SPUtils.share().put("isHavePwd", 0);
            SettingActivity.open(context);
            BindPhoneAlertWindowActivity.this.finish();
          }

          @Override
          public void handleFailed(String errorMsg, int errorCode) {
            // The base handler runs first for its default failure handling; the window then closes
            // on both outcomes.
            super.handleFailed(errorMsg, errorCode);
            BindPhoneAlertWindowActivity.this.finish();
          }
        });
  }
}
