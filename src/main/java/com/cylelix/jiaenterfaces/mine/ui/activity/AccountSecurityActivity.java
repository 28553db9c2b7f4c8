/*
 * Shows the account-security screen and routes taps to password setup or to binding and unbinding
 * WeChat. The stored account, the bound WeChat name and whether a login password exists are all
 * read from SPUtils. Binding is asynchronous: a tap starts a WeChat third-party login, the result
 * arrives as a BusEvent, and onReceiveEvent asks the server whether the WeChat account may be
 * attached. It then calls bindWXAccount directly or goes through showWXAlert. The "wxNumber"
 * preference is the shared state that decides which path a tap takes: a successful bind writes it
 * and a successful unbind removes it. Unbinding is only offered when a phone number is stored.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.entity.PhoneRelaInfo;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.ui.SetPasswordSettingActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.LoginAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecurityActivity extends BaseActivity {
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.wx_account_tv)
    TextView wx_account_tv;
    @BindView(R.id.bind_phone_ll)
    LinearLayout bind_phone_ll;
    @BindView(R.id.bind_wx_ll)
    LinearLayout bind_wx_ll;
    @BindView(R.id.login_password_ll)
    LinearLayout login_password_ll;
    @BindView(R.id.is_bind)
    TextView is_bind;
    /**
     * WeChat identity from the latest authorization event, together with unionId and openId below.
     * It is kept in fields so that showWXAlert's continue path can bind with the same values after
     * the dialog is answered.
     */
    private String wxName;
    private String unionId;
    private String openId;
    private BottomSheetDialog phoneDialog;
    private BottomSheetDialog wxDialog;
    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    /**
     * SINGLE_TOP plus CLEAR_TOP means that if this screen is already in the task, the activities
     * above it are finished and the existing instance receives the intent instead of a new one
     * being created.
     */
    public static void openClear(Context context){
        Intent intent = new Intent(context,AccountSecurityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initViews() {

        // A missing or empty account blanks the label rather than leaving whatever text the layout
        // supplied.
        if (!TextUtils.isEmpty(SPUtils.share().getString("user_unique_account"))){
            tvAccount.setText(SPUtils.share().getString("user_unique_account"));
        }else{
            tvAccount.setText("");
        }
        // A non-empty "wxNumber" means WeChat is bound, and its value (the name saved by
        // bindWXAccount) is shown as it is; otherwise the not-bound label is shown.
        if (!TextUtils.isEmpty(SPUtils.share().getString("wxNumber"))){
            wx_account_tv.setText(SPUtils.share().getString("wxNumber"));
        }else{
            wx_account_tv.setText("未绑定");
        }
        // isHavePwd defaults to 0 when absent, so a missing flag counts as no password, and any
        // non-zero value counts as set.
        if (SPUtils.share().getInt("isHavePwd", 0) == 0) {
            is_bind.setText("未设置");
        } else {
            is_bind.setText("已设置");
        }
        getData();

    }

    @Override
    protected void setClickListener() {
        PerfectClickListener perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.login_password_ll:
                        // Password setup requires a stored phone. The last argument picks mode "1"
                        // when isHavePwd is 0 and "2" otherwise; for example, isHavePwd 1 opens
                        // mode "2".
                        if(!TextUtils.isEmpty(SPUtils.share().getString("phone"))){
                            if (SPUtils.share().getInt("isHavePwd", 0) == 0) {
                                SetPasswordSettingActivity.open(instance, null, null, null, "1");
                            }else{
                                SetPasswordSettingActivity.open(instance, null, null, null, "2");
                            }
                        }else{
                            ToastUtils.showShort(R.string.bind_phone_first);
                        }
                        break;

                    case R.id.bind_wx_ll:
                            // An empty "wxNumber" starts a WeChat third-party login whose result
                            // comes back through onReceiveEvent. A bound account without a stored
                            // phone gets the bind-phone prompt instead of the unbind confirmation.
                            if (TextUtils.isEmpty(SPUtils.share().getString("wxNumber"))) {
                                UMengUtils.thirdLogin(instance, SHARE_MEDIA.WEIXIN, "4", false);
                            } else {
                                if(TextUtils.isEmpty(SPUtils.share().getString("phone"))){
                                    showNeedBindPhone();
                                }else{
                                    unbindWXAlert();
                                }
                            }
                        break;
                }
            }
        };
        bind_phone_ll.setOnClickListener(perfectClickListener);
        bind_wx_ll.setOnClickListener(perfectClickListener);
        login_password_ll.setOnClickListener(perfectClickListener);
    }

    private void getData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        // Only WeChat authorization results are handled, and other event types are ignored.
        // Delivery on the main thread matters because the handler writes fields and later touches
        // views.
        if (event.getType() == BusEvent.EventType.TYPE_WX_AUTH_RESULT) {
                // The payload map is expected to carry openid, name and unionid. They are stored
                // in fields before the status check so that the direct bind and the dialog path
                // both read the same values.
                Map map = (Map) event.getObj();
                openId = (String) map.get("openid");
                wxName = (String) map.get("name");
                unionId = (String) map.get("unionid");
                RetrofitUtils.getInstance().getService(LoginAPI.class)
                        .checkPhoneStatus(6, null,
                        unionId, 1, SPUtils.share().getString("user_unique_account"),
                        null,SPUtils.share().getString("phone"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JiaSubscriber<PhoneRelaInfo>() {
                            @Override
                            public void handleSuccess(PhoneRelaInfo result) {
                                // A check result of 0 binds immediately. Any other code goes to
                                // showWXAlert, which has text only for 3 and 4.
                                if (result.getCheckResult() == 0){
                                    bindWXAccount(openId, wxName, unionId);
                                }else{
                                    showWXAlert(result.getCheckResult());
                                }
                            }

                        });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads isHavePwd each time the screen returns to the foreground, so a change stored
        // while another screen was on top shows up here.
        if (SPUtils.share().getInt("isHavePwd", 0) == 0) {
            is_bind.setText("未设置");
        } else {
            is_bind.setText("已设置");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to UMShareAPI, which processes results for the login flows
        // it starts.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 绑定微信账号
     */
    private void bindWXAccount(final String openid, final String name, String unionId) {
        // On success the WeChat name is saved under "wxNumber", which turns the next tap on the
        // WeChat row into the unbind path, and the label is updated. Failures defer to the base
        // handler and dismiss any progress indicator.
        MineMoudle.getMineService().bindWXAccount(openid, name, unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object obj) {
                        ToastUtils.showShort("绑定成功");
                        SPUtils.share().put("wxNumber",name);
                        wx_account_tv.setText(name);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
    /**
     * 提示需先绑定手机号才能解绑微信
     */
    private void showNeedBindPhone(){
        // The listener set as yes only closes the dialog. The listener set as cancel restarts
        // WeChat login with "0" and true and does not dismiss the dialog itself.
        CheckDialog checkDialog = new CheckDialog(AccountSecurityActivity.this, false);
        checkDialog.setMessageText("解绑社交账号", "该社交账号是家家互互目前登录APP唯一方式，设置手机号可进行解绑操作", getString(R.string.cancel), "去绑定");
        checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkDialog.dismiss();
            }
        });
        checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                UMengUtils.thirdLogin(AccountSecurityActivity.this, SHARE_MEDIA.WEIXIN, "0", true);
            }
        });
        // Text size is applied after show(), once the dialog is on screen.
        if (!checkDialog.isShowing()) {
            checkDialog.show();
            checkDialog.setContentSize(16);
        }
    }
    /**
     * 设置微信弹框
     */
    private void showWXAlert(int type) {
        CheckDialog checkDialog = new CheckDialog(AccountSecurityActivity.this, false);
        String title = null;
        String msg = null;
        String yesMsg = null;
        String cancelMsg = null;
        // Code 3 asks for confirmation with both button texts. Code 4 is informational: it hides
        // the OK button and leaves the title and cancel text null. Any other code passes four
        // nulls to setMessageText.
        if (type == 3) {
            title = "请确认是否继续绑定";
            msg = "此微信号已注册家家互互账号，绑定后微信账号将被注销，你使用此微信号能登录当前家家互互账号";
            yesMsg = "继续绑定";
            cancelMsg = getString(R.string.cancel);
        } else if (type == 4) {
            msg = "此微信号已绑定家家互互手机号，暂时无法绑定到当前家家互互账号，为了你的账号安全，请解除和原账号的绑定以继续~";
            yesMsg = "我知道了";
            checkDialog.setOkVisible(false);
        }
        checkDialog.setMessageText(title, msg, cancelMsg, yesMsg);
        checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkDialog.dismiss();
            }
        });
        checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                // Only code 3 binds from here, reusing openId, wxName and unionId from the last
                // authorization event; every code then dismisses the dialog.
                if (type == 3) {
                    bindWXAccount(openId, wxName, unionId);
                }
                checkDialog.dismiss();
            }
        });
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }
    /**
     * 解绑微信弹框
     */
    private void unbindWXAlert(){
        CheckDialog checkDialog = new CheckDialog(AccountSecurityActivity.this, false);
        // The stored WeChat name is shown as the message so the user sees which account would be
        // unbound.
        checkDialog.setMessageText("是否解除绑定微信号", SPUtils.share().getString("wxNumber"), getString(R.string.cancel), getString(R.string.confirm));
        checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkDialog.dismiss();
            }
        });
        checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                // Unbinding is wired to the listener set as cancel, while the yes listener only
                // dismisses.
                unbindWX();
                checkDialog.dismiss();
            }
        });
        if (!checkDialog.isShowing()) {
            checkDialog.show();
            checkDialog.setContentSize(16);
        }
    }
    /**
     * 解绑微信账号
     */
    private void unbindWX(){
        // The progress indicator stays up until the request finishes. Success removes "wxNumber",
        // so the next tap on the WeChat row starts a bind again.
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .unbindWX(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object result) {
                        dismissProgress();
                        SPUtils.share().remove("wxNumber");
                        wx_account_tv.setText("未绑定");
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

}
