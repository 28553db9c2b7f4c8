/*
 * Lets the user choose where a withdrawal goes, Alipay or WeChat, and then submits it. initViews
 * reads the amount and ids from the launching intent, shows the amount and asks the server which
 * accounts are already bound. The two cached account beans then decide on each click whether to
 * submit at once or to run third-party authorization first. Authorization results arrive on the
 * event bus in onReceiveEvent, which binds the account through bindPay and then chains into
 * withdrawal. onActivityResult passes activity results on to UMShareAPI so the WeChat login
 * started from the click handler can complete.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.WithdrawalAuthBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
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

/**
 * 提现方式
 */
public class WithdrawalWayActivity extends BaseActivity {

    @BindView(R.id.withdrawal_num_tv)
    TextView withdrawal_num_tv;
    @BindView(R.id.alipay_tv)
    TextView alipay_tv;
    @BindView(R.id.wx_pay_tv)
    TextView wx_pay_tv;
    @BindView(R.id.wechat_rl)
    RelativeLayout wechat_rl;
    @BindView(R.id.alipay_rl)
    RelativeLayout alipay_rl;

    /**
     * Amount to withdraw, read once from the intent; it falls back to 0.00 when the extra is
     * absent, and it is both displayed and sent to the server as text.
     */
    private double withdrawalNum;
    /**
     * Alipay user id cut out of the authorization result string and handed to bindPay.
     */
    private String userId;
    /**
     * Passed in through open() and forwarded unchanged to withdrawalNew.
     */
    private String ids;
    /**
     * Non-null once getAuthState finds a bound Alipay account; while it is null, an Alipay click
     * starts authorization instead of withdrawing.
     */
    private WithdrawalAuthBean.AliJiaBindingCashAccountBean aliJiaBindingCashAccountBean;
    /**
     * Non-null once getAuthState finds a bound WeChat account; while it is null, a WeChat click
     * starts the WeChat login instead of withdrawing.
     */
    private WithdrawalAuthBean.WxJiaBindingCashAccountBean wxJiaBindingCashAccountBean;

    @OnClick(R.id.back_iv)
    public void close() {
        finish();
    }

    /**
     * The extra keys "withdrawalNum" and "ids" must match the ones initViews reads back.
     */
    public static void open(Context context, double withdrawalNum, String ids) {
        Intent intent = new Intent(context, WithdrawalWayActivity.class);
        intent.putExtra("withdrawalNum", withdrawalNum);
        intent.putExtra("ids", ids);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        Intent intent = getIntent();
        withdrawalNum = intent.getDoubleExtra("withdrawalNum", 0.00);
        ids = intent.getStringExtra("ids");
        // Plain double concatenation, so 12.5 shows as "¥12.5" and a whole amount of 10 shows as
        // "¥10.0".
        withdrawal_num_tv.setText("¥" + withdrawalNum);
        // Fetched immediately so the click handler has the bound-account state before the user
        // picks a row.
        getAuthState();
    }


    /**
     * Runs the request on the io scheduler and delivers the result on the main thread so the
     * labels can be updated directly; success and failure both dismiss the progress shown here.
     */
    private void getAuthState() {
        showProgress();
        MineMoudle.getMineService()
                .getWithdrawalAccount(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<WithdrawalAuthBean>() {
                    @Override
                    public void handleSuccess(WithdrawalAuthBean withdrawalAuthBean) {
                        dismissProgress();
                        // A label changes only when its account exists; otherwise the text from
                        // the layout stays.
                        aliJiaBindingCashAccountBean = withdrawalAuthBean.getAliJiaBindingCashAccount();
                        if (aliJiaBindingCashAccountBean != null) {
                            alipay_tv.setText("提现到支付宝(已绑定)");
                        }
                        wxJiaBindingCashAccountBean = withdrawalAuthBean.getWxJiaBindingCashAccount();
                        if (wxJiaBindingCashAccountBean != null) {
                            // The WeChat label includes the bound account's nickname.
                            wx_pay_tv.setText("提现到微信(" + wxJiaBindingCashAccountBean.getNickName() + ")");
                        }

                    }

                    @Override
                    public void handleFailed(String message, int errorNo) {
                        super.handleFailed(message, errorNo);
                        dismissProgress();
                    }
                });

    }

    @Override
    protected void setClickListener() {
        // One listener serves both rows and switches on the clicked view's id.
        PerfectClickListener clickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.alipay_rl:
                        // Progress shown here stays up through authorization, binding and
                        // withdrawal; it is dismissed by their failure or success callbacks, or by
                        // a status other than "9000" in onReceiveEvent.
                        showProgress();
                        if (aliJiaBindingCashAccountBean == null) {
                            getAliPay();
                        } else {
                            // "1" is the type code the code uses for Alipay, in both withdrawal
                            // and bindPay.
                            withdrawal("1");
                        }
                        break;
                    case R.id.wechat_rl:
                        if (wxJiaBindingCashAccountBean == null) {
                            // The login outcome is handled in the TYPE_WX_AUTH_RESULT branch of
                            // onReceiveEvent.
                            UMengUtils.thirdLogin(instance, SHARE_MEDIA.WEIXIN, "4", false);
                        } else {
                            // "2" is the type code the code uses for WeChat.
                            withdrawal("2");
                        }
                        break;
                }
            }
        };

        // Only these two rows get this listener; the back button is wired separately through
        // @OnClick.
        wechat_rl.setOnClickListener(clickListener);
        alipay_rl.setOnClickListener(clickListener);

    }

    /**
     * When the server returns a non-empty authorization string, it is handed to a
     * WithdrawalThread, and the outcome returns through the TYPE_ALIPAY_AUTH_RESULT branch of
     * onReceiveEvent. An empty result ends the flow here.
     */
    public void getAliPay() {
        MineMoudle.getMineService()
                .getAliPayAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            WithdrawalThread withdrawalThread = new WithdrawalThread(instance, result);
                            withdrawalThread.start();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int errorNo) {
                        super.handleFailed(message, errorNo);
                    }
                });
    }

    /**
     * Delivered on the main thread, so progress and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent bus) {

        // 12: Alipay auth result, 13: WeChat auth result
        if (bus.getType() == BusEvent.EventType.TYPE_ALIPAY_AUTH_RESULT) {
            AlipayAuthMap alipayAuthObj = (AlipayAuthMap) bus.getObj();
            // Only the status "9000" moves on to parsing; any other status just dismisses
            // progress.
            if (alipayAuthObj.getResultStatus().equals("9000")) {
                // For example, "a=1&user_id=123&b=2" splits into three items, and "user_id=123"
                // matches. substring(8) strips the eight characters "user_id=", leaving "123". The
                // loop stops at the first match.
                String[] result = alipayAuthObj.getResult().split("&");
                for (String resultItem : result) {
                    if (resultItem.startsWith("user_id")) {
                        userId = resultItem.substring(8);
                        break;
                    }
                }
                // Binding is attempted only when a user id was found.
                if (!TextUtils.isEmpty(userId)) {
                    bindPay(userId, null, "1", null, null);
                }
            } else {
                dismissProgress();
            }

        } else if (bus.getType() == BusEvent.EventType.TYPE_WX_AUTH_RESULT) {
            // The map's "name", "iconurl" and "openid" entries become the nickname, head image and
            // open id sent to the server.
            Map<String, String> wxAuth = (Map<String, String>) bus.getObj();
            bindPay(null, wxAuth.get("name"), "2", wxAuth.get("iconurl"), wxAuth.get("openid"));
        }
    }

    /**
     * Registers the account with the server and, on success, withdraws immediately with the same
     * type code, so one tap can both bind and withdraw; on failure, progress is dismissed and the
     * flow stops.
     */
    private void bindPay(String userId, String nickName, String type, String headImg, String wxOpenId) {
        MineMoudle.getMineService()
                .bindAccount(userId, nickName, null, type, headImg, wxOpenId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        withdrawal(type);
                    }

                    @Override
                    public void handleFailed(String message, int errorNo) {
                        super.handleFailed(message, errorNo);
                        dismissProgress();
                    }
                });

    }


    /**
     * The amount is sent as String.valueOf(withdrawalNum), so 100 becomes "100.0". On success,
     * progress is dismissed, a toast is shown and MyAccountActivity.openClear is called.
     */
    private void withdrawal(String type) {
        MineMoudle.getMineService()
                .withdrawalNew(ids, String.valueOf(withdrawalNum), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        dismissProgress();
                        ToastUtils.showShort("提现申请成功，请耐心等候");
                        MyAccountActivity.openClear(instance);
                    }

                    @Override
                    public void handleFailed(String message, int errorNo) {
                        super.handleFailed(message, errorNo);
                        dismissProgress();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_way;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so the third-party login started from the click handler receives its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
