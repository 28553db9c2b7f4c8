/*
 * Shows whether Alipay and WeChat withdrawal accounts are bound and lets the user bind whichever
 * is not. getAuthState loads both bindings into two fields that the click listener checks, so a
 * tap starts a flow only for an unbound account. WeChat binding goes through UMeng third-party
 * login; Alipay goes through getAliPay, which fetches auth info and starts a WithdrawalThread.
 * Their results reach onReceiveEvent as BusEvents, which extracts the account identity and calls
 * bindPay. A successful bind reruns getAuthState, which refreshes the labels and dismisses the
 * progress.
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
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.WithdrawalAuthBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.withdrawal.AlipayAuthMap;
import com.cylelix.jiaenterfaces.utils.withdrawal.WithdrawalThread;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 提现账号管理页面
public class PayAccountManageActivity extends BaseActivity {
    @BindView(R.id.bind_alipay_ll)
    LinearLayout bind_alipay_ll;
    @BindView(R.id.bind_wx_ll)
    LinearLayout bind_wx_ll;
    @BindView(R.id.alipay_tv)
    TextView alipay_tv;
    @BindView(R.id.wx_account_tv)
    TextView wx_account_tv;


    /**
     * Null means not bound. Only getAuthState sets these two fields, and the click handler reads
     * them to decide whether to start a binding flow.
     */
    private WithdrawalAuthBean.AliJiaBindingCashAccountBean aliJiaBindingCashAccountBean;
    private WithdrawalAuthBean.WxJiaBindingCashAccountBean wxJiaBindingCashAccountBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_account_manage;
    }


    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }


    public static void open(Context context) {
        context.startActivity(new Intent(context, PayAccountManageActivity.class));
    }

    @Override
    protected void initViews() {
        getAuthState();
    }

    private void getAuthState() {
        // Dismissed in both callbacks below.
        showProgress();
        MineMoudle.getMineService().getWithdrawalAccount(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<WithdrawalAuthBean>() {
            @Override
            public void handleSuccess(WithdrawalAuthBean data) {
                dismissProgress();
                // Alipay shows only a bound or unbound label, while WeChat shows the account's
                // nickname when bound.
                aliJiaBindingCashAccountBean = data.getAliJiaBindingCashAccount();
                if (aliJiaBindingCashAccountBean != null) {
                    alipay_tv.setText("已绑定");
                } else {
                    alipay_tv.setText("未绑定");
                }
                wxJiaBindingCashAccountBean = data.getWxJiaBindingCashAccount();
                if (wxJiaBindingCashAccountBean != null) {
                    wx_account_tv.setText(wxJiaBindingCashAccountBean.getNickName());
                } else {
                    wx_account_tv.setText("未绑定");
                }
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                dismissProgress();
            }
        });
    }

    @Override
    protected void setClickListener() {
        PerfectClickListener clickClick = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {

                    case R.id.bind_wx_ll:
                        //进行微信登录,绑定第三方提现账号
                        if (wxJiaBindingCashAccountBean == null) {
                            UMengUtils.thirdLogin(instance, SHARE_MEDIA.WEIXIN, "4", false);
                        }

                        break;
                    case R.id.bind_alipay_ll:
                        if (aliJiaBindingCashAccountBean == null) {
                            // This progress stays up until getAliPay fails or gets no auth
                            // info, or the type 12 event or a bindPay/getAuthState callback
                            // dismisses it.
                            showProgress();
                            getAliPay();
                        }
                        break;
                }
            }
        };
        bind_wx_ll.setOnClickListener(clickClick);
        bind_alipay_ll.setOnClickListener(clickClick);
    }

    /**
     * The Alipay user id parsed in onReceiveEvent; as a field, its value carries over between
     * events.
     */
    private String userId;

    /**
     * Runs on the main thread, so views and dismissProgress can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        if (event.getType() == BusEvent.EventType.TYPE_ALIPAY_AUTH_RESULT) {

            AlipayAuthMap hashMap = (AlipayAuthMap) event.getObj();
            String result = hashMap.getResult();
            String resultStatus = hashMap.getResultStatus();
            // Only resultStatus "9000" continues to the bind step; any other status ends the flow
            // by dismissing the progress.
            if (resultStatus.equals("9000")) {
                // result is split on '&'. For "a=1&user_id=2088&b=2", the user_id entry gives
                // substring(8) = "2088", which skips the seven letters of user_id and the one
                // separator after them.
                String[] split = result.split("&");
                for (String d : split) {
                    if (d.startsWith("user_id")) {
                        userId = d.substring(8);
                        break;
                    }
                }
                if (!TextUtils.isEmpty(userId)) {
                    // Type "1" with the user id as ali_openId binds Alipay. The WeChat branch
                    // instead sends type "2" with nickname, avatar and openid.
                    bindPay(userId, null, "1", null, null);
                } else {
                    dismissProgress();
                }
            } else {
                dismissProgress();
            }

        } else if (event.getType() == BusEvent.EventType.TYPE_WX_AUTH_RESULT) {
            // Reads the name, iconurl and openid entries of the login result map; any missing
            // entry is passed on as null.
            Map wxMap = (Map) event.getObj();
            String nickname = (String) wxMap.get("name");
            String headIcon = (String) wxMap.get("iconurl");
            String openId = (String) wxMap.get("openid");
            bindPay(null, nickname, "2", headIcon, openId);
        }
    }

    /**
     * Arguments go straight to bindAccount, with the third always null. Each caller sets either
     * ali_openId or openId, not both.
     */
    private void bindPay(String ali_openId, String nickname, String type, String headIcon, String openId) {
        MineMoudle.getMineService().bindAccount(ali_openId, nickname, null, type, headIcon, openId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer data) {
                        // On success, the reload updates both fields and labels, and its callback
                        // dismisses the progress that was still showing.
                        getAuthState();
                        ToastUtils.showShort("绑定成功");
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Fetches Alipay auth info. A non-empty answer is handed to a WithdrawalThread, while an empty
     * answer or a failure ends the flow by dismissing the progress.
     */
    public void getAliPay() {
        MineMoudle.getMineService().getAliPayAuth().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<String>() {
            @Override
            public void handleSuccess(String authInfo) {
                if (!TextUtils.isEmpty(authInfo)) {
                    // start() runs the thread apart from the main thread, with instance and the
                    // auth info.
                    WithdrawalThread thread = new WithdrawalThread(instance, authInfo);
                    thread.start();
                } else {
                    dismissProgress();
                }
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                dismissProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI, which needs it to complete third-party
        // login flows such as the WeChat one.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
