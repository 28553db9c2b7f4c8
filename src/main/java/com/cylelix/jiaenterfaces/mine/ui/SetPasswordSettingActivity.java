/*
 * Screen where the user enters two passwords and submits them for one of three flows, chosen by
 * the "type" extra. open() packs the extras. initViews reads type (and, for type "0", also
 * interCode, phone and verCode) and adjusts the labels and hints. Two text watchers keep password,
 * confirmPassword and the button color in step with the fields. The confirm click validates the
 * input, then dispatches to changePhone, setPassword or resetPassword; each request runs on an io
 * thread and reports back on the main thread.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.entity.LoginModel;
import com.cylelix.jiaenterfaces.mine.entity.ChangePhoneData;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 密码设置、修改、重置页面
 *
 * @apiNote
 *     0表示是修改手机号码，
 *     1表示登录密码设置，
 *     2表示登录密码重置
 */
public class SetPasswordSettingActivity extends BaseActivity {

  @BindView(R.id.password_et)
  EditText password_et;
  @BindView(R.id.password_confirm_et)
  EditText password_confirm_et;
  @BindView(R.id.confirm_tv)
  TextView confirm_tv;
  @BindView(R.id.head_tv)
  TextView head_tv;
  @BindView(R.id.title_tv)
  TextView title_tv;

  /**
   * Each flag is true only while its field is non-empty; the flags drive only the button color,
   * not whether clicks are accepted.
   */
  private boolean isPassConfirmInput;
  private boolean isPassInput;
  /**
   * Hold the latest field text from the watchers; they are null until the first edit, which
   * TextUtils.isEmpty treats as empty.
   */
  private String password;
  private String confirmPassword;
  /**
   * Flow selector from the launching intent: "0", "1" or "2". It is read in initViews and again on
   * each confirm click.
   */
  private String type;
  /**
   * These three are filled from the intent only for type "0" and are used only by changePhone.
   */
  private String interCode;
  private String phone;
  private String verCode;

  @OnClick(R.id.close_iv)
  public void close() {
    finish();
  }

  /**
   * Callers must pass type; the other three extras matter only for type "0".
   */
  public static void open(Context context, String interCode, String phone, String verCode, String type) {
    Intent intent = new Intent(context, SetPasswordSettingActivity.class);
    intent.putExtra("interCode", interCode);
    intent.putExtra("phone", phone);
    intent.putExtra("verCode", verCode);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_setting_set_password;
  }

  @Override protected void initViews() {
    password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
    password_confirm_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
    password_et.setBackground(Uiutils.getRoundRectDrawable(instance, 8, R.color.F9, R.color.F9, 1));
    password_confirm_et.setBackground(Uiutils.getRoundRectDrawable(instance, 8, R.color.F9, R.color.F9, 1));
    Intent intent = getIntent();
    type = intent.getStringExtra("type");
    // type must be non-null here, because switching on a null String throws NullPointerException;
    // any value outside the three cases leaves the layout's default texts in place.
    switch (type) {
      case "0":
        interCode = intent.getStringExtra("interCode");
        phone = intent.getStringExtra("phone");
        verCode = intent.getStringExtra("verCode");
        head_tv.setText("请设置新的登录密码");
        break;
      case "1":
        head_tv.setText("登录密码设置");
        break;
      // In type "2" the first field holds the old password and the second holds the new one, which
      // changes how the confirm handler validates.
      case "2":
        title_tv.setText("登录密码修改");
        head_tv.setText("登录密码修改");
        password_et.setHint("请输入旧密码");
        password_confirm_et.setHint("请输入新密码");
        break;
    }
  }

  /**
   * Swaps the confirm button background between the active and gray drawables; the view stays
   * clickable either way.
   */
  private void setBtnColor() {
    if (isPassInput && isPassConfirmInput) {
      Drawable drawable = this.getResources().getDrawable(R.drawable.color_btn_bg);
      confirm_tv.setBackground(drawable);
    } else {
      Drawable drawable = this.getResources().getDrawable(R.drawable.gray_btn_bg);
      confirm_tv.setBackground(drawable);
    }
  }

  @Override protected void setClickListener() {
    password_et.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void afterTextChanged(Editable editable) {
        password = editable.toString();
        if (TextUtils.isEmpty(password)) {
          isPassInput = false;
        } else {
          isPassInput = true;
        }
        setBtnColor();
      }
    });
    password_confirm_et.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void afterTextChanged(Editable editable) {
        confirmPassword = editable.toString();
        if (TextUtils.isEmpty(confirmPassword)) {
          isPassConfirmInput = false;
        } else {
          isPassConfirmInput = true;
        }
        setBtnColor();
      }
    });
    PerfectClickListener listener = new PerfectClickListener() {
      @Override protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
          case R.id.confirm_tv:
            // With either field empty, the nested checks pick which one to report; both show the
            // same message, and password is checked first.
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
              if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(R.string.pls_input_password);
                return;
              }
              if (TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.showShort(R.string.pls_input_password);
                return;
              }
            } else if (type.equals("2")) {
              if (!Utils.isPassword(confirmPassword)) {
                ToastUtils.showShort("请设置6-20位同时包含数字和字母的密码");
                return;
              }
            } else if (!Utils.isPassword(password) || !Utils.isPassword(confirmPassword)) {
              ToastUtils.showShort("请设置6-20位同时包含数字和字母的密码");
              return;
            } else {
              if (!password.equals(confirmPassword)) {
                ToastUtils.showShort(R.string.password_not_same);
                return;
              }
            }
            // Progress is shown before dispatch, and each request's success and failure callbacks
            // dismiss it.
            showProgress();
            switch (type) {
              case "0":
                changePhone();
                break;
              case "1":
                setPassword();
                break;
              case "2":
                resetPassword();
                break;
            }
            break;
        }
      }
    };
    confirm_tv.setOnClickListener(listener);
  }

  /**
   * Sends the interCode and phone stored in SPUtils, not the intent extras, together with both
   * entered passwords; on success it records isHavePwd as 1 and closes the screen.
   */
  private void setPassword() {
    LoginModel.getLoginService()
        .setPassword(SPUtils.share().getString("interCode"), SPUtils.share().getString("phone"), password,
          confirmPassword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new JiaSubscriber<String>() {
          @Override
          public void handleSuccess(String s) {
            dismissProgress();
            ToastUtils.showShort(R.string.set_successful);
            SPUtils.share().put("isHavePwd", 1);
            finish();
          }

          @Override
          public void handleFailed(String s, int code) {
            dismissProgress();
            super.handleFailed(s, code);
          }
        });
  }

  /**
   * Sends the stored interCode and phone with the old password followed by the new password twice.
   */
  private void resetPassword() {
    LoginModel.getLoginService()
        .resetPassword(SPUtils.share().getString("interCode"), SPUtils.share().getString("phone"), password,
          confirmPassword, confirmPassword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new JiaSubscriber<String>() {
          @Override
          public void handleSuccess(String s) {
            dismissProgress();
            ToastUtils.showShort(R.string.reset_successful);
            finish();
          }

          @Override
          public void handleFailed(String s, int code) {
            dismissProgress();
            super.handleFailed(s, code);
          }
        });
  }

  /**
   * Sends the phone, verCode and interCode taken from the intent. On success it removes the saved
   * userPassword, resets isHavePwd to 0 and calls LoginUtils.quit, so the screen exits through
   * that call rather than through finish().
   */
  private void changePhone() {
    MineMoudle.getMineService().changePhone(phone, verCode, "2", interCode, null, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new JiaSubscriber<ChangePhoneData>() {
          @Override
          public void handleSuccess(ChangePhoneData s) {
            dismissProgress();
            ToastUtils.showShort(R.string.reset_successful);
            SPUtils.share().remove("userPassword");
            SPUtils.share().put("isHavePwd", 0);
            LoginUtils.quit(instance,true);
          }

          @Override
          public void handleFailed(String s, int code) {
            super.handleFailed(s, code);
            dismissProgress();
          }
        });

  }
}
