/*
 * Shows the detail of one account entry: open passes an order id and a channel flag, initViews
 * reads them, and getData loads the entry on an IO thread before initView fills the views on the
 * main thread. initView maps the numeric pay type, order status, string ledger status and order
 * type codes to labels, colours and panel visibility, and stores the entry id. For a failed
 * withdrawal a retry button appears, and tapping it sends withdrawal with that stored id, then
 * moves to MyAccountActivity on success. Tapping close_iv finishes the screen.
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
import com.cylelix.jiaenterfaces.mine.entity.AccountDetaiBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountDetailActivity extends BaseActivity {

    @BindView(R.id.type_tv)
    TextView type_tv;

    @BindView(R.id.income_num_tv)
    TextView income_num_tv;

    @BindView(R.id.order_num)
    TextView order_num;

    @BindView(R.id.order_status_tv)
    TextView order_status_tv;

    @BindView(R.id.ps_tv)
    TextView ps_tv;

    @BindView(R.id.order_create_tv)
    TextView order_create_tv;

    @BindView(R.id.pay_tv)
    TextView pay_tv;

    @BindView(R.id.pay_time_tv)
    TextView pay_time_tv;

    @BindView(R.id.trade_num_tv)
    TextView trade_num_tv;

    @BindView(R.id.pay_way_tv)
    TextView pay_way_tv;

    @BindView(R.id.trade_status_tv)
    TextView trade_status_tv;

    @BindView(R.id.freeze_reason_tv)
    TextView freeze_reason_tv;

    @BindView(R.id.retry_tv)
    TextView retry_tv;

    @BindView(R.id.freeze_ll)
    LinearLayout freeze_ll;

    /**
     * Entry id from the last loaded detail. withdrawal sends it, so it stays null until a load
     * succeeds.
     */
    private String id;
    private String orderId;
    /**
     * Holds "1" or "2", derived from the pay type in initView, and is left unchanged for codes
     * that are not mapped.
     */
    private String payType;

    /**
     * 渠道邀请收益标示
     */
    private boolean channel;

    public static void open(Context context, String orderId, boolean flag) {
        Intent intent = new Intent(context, AccountDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("channel",flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initViews() {
        retry_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB5751, R.color.red_FB5751, 1));
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra counts as false, so callers that omit the flag get the ordinary account
        // detail endpoint.
        channel = getIntent().getBooleanExtra("channel",false);
        getData();
    }

    private void getData() {
        showProgress();
        Observable<BaseData<AccountDetaiBean>> observable;
        // Channel entries use a separate endpoint that also takes the constant 8. Both endpoints
        // return the same bean type, so one subscriber serves either.
        if (channel) {
            observable = MineMoudle.getMineService().getFamilyServiceAccountDetail(orderId,8);
        } else {
            observable = MineMoudle.getMineService().getAccountDetail(orderId);
        }
       // The request runs on Schedulers.io and results come back on the Android main thread, where
       // view updates are allowed. Both callbacks dismiss the progress shown above.
       observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<AccountDetaiBean>() {
                    @Override
                    public void handleSuccess(AccountDetaiBean accountDetaiBean) {
                        dismissProgress();
                        // A null payload only hides the progress and leaves the views as laid out.
                        if (accountDetaiBean != null)
                            initView(accountDetaiBean);
                    }

                    @Override
                    public void handleFailed(String code, int type) {
                        dismissProgress();
                        super.handleFailed(code, type);
                    }
                });
    }

    private void initView(AccountDetaiBean accountDetaiBean) {
        order_num.setText(accountDetaiBean.getOrderNumber());
        ps_tv.setText(accountDetaiBean.getDetailTitle());

        trade_num_tv.setText(accountDetaiBean.getTransactionNumber());
        // Starts empty, so an unknown pay type shows blank payer names.
        String userName = "";
        // Codes 1, 2, 4 and 5 take the user's name with a fixed method label. Code 3 takes the
        // counterparty's name and picks the label from the counterparty's own pay type, "1" or
        // "2". Code 6 uses a fixed operator name. Any other code leaves pay_way_tv as it was.
        switch (accountDetaiBean.getPayType())
        {
            case 1:
                userName = accountDetaiBean.getUserName();
                pay_way_tv.setText("支付宝支付");
                break;
            case 2:
                userName = accountDetaiBean.getUserName();
                pay_way_tv.setText("微信支付");
                break;
            case 3:
                userName = accountDetaiBean.getDfUserName();
                if ("1".equals(accountDetaiBean.getDfPayType())) {
                    pay_way_tv.setText("支付宝支付"); //	对方支付方式(1:支付宝,2:微信)
                } else if ("2".equals(accountDetaiBean.getDfPayType())) {
                    pay_way_tv.setText("微信支付"); //	对方支付方式(1:支付宝,2:微信)
                }
                break;
            case 4:
                userName = accountDetaiBean.getUserName();
                pay_way_tv.setText("苹果支付");
                break;
            case 5:
                userName = accountDetaiBean.getUserName();
                pay_way_tv.setText("网银支付");
                break;
            case 6:
                pay_way_tv.setText("红包兑换");
                userName = "家家互互运营方";
                break;
        }

        // Status codes 1, 2 and -1 get labels, and any other code leaves trade_status_tv
        // untouched.
        switch (accountDetaiBean.getOrderStatus()) {
            case 1:
                trade_status_tv.setText("已完成");
                break;
            case 2:
                trade_status_tv.setText("未完成");
                break;
            case -1:
                trade_status_tv.setText("删除");
                break;
        }
        pay_time_tv.setText(accountDetaiBean.getPayTime());

        // The same name fills both the creator row and the payer row.
        order_create_tv.setText(userName);
        pay_tv.setText(userName);

        // Hidden first, so that only status "4" below shows it.
        retry_tv.setVisibility(View.GONE);

        // getMxStatus must not be null, because a switch on a null String throws
        // NullPointerException. Each case sets the amount's sign, colour and label: "1", "4" and
        // "6" prefix "+", and the rest prefix "-". Only "4" and "5" show the freeze panel, with
        // the approval reason or the frozen reason. For example, status "2" with amount 50 shows
        // "-50元" in yellow with 提现中.
        switch (accountDetaiBean.getMxStatus()) {
            case "1":   // 收益
                income_num_tv.setText("+" + accountDetaiBean.getPayAmount() + "元");
                income_num_tv.setTextColor(getResources().getColor(R.color.red_FB5751));
                order_status_tv.setText("可提现");
                freeze_ll.setVisibility(View.GONE);
                break;
            case "2":  //提现
                income_num_tv.setText("-" + accountDetaiBean.getPayAmount() + "元");
                income_num_tv.setTextColor(getResources().getColor(R.color.yellow_F89D4C));
                order_status_tv.setText("提现中");
                freeze_ll.setVisibility(View.GONE);
                break;
            case "3":  //已提现

                income_num_tv.setText("-" + accountDetaiBean.getPayAmount() + "元");
                income_num_tv.setTextColor(getResources().getColor(R.color.green_00C45D));
                order_status_tv.setText("已提现");
                freeze_ll.setVisibility(View.GONE);
                break;
            case "4": //失败
                income_num_tv.setText("+" + accountDetaiBean.getPayAmount() + "元");
                income_num_tv.setTextColor(getResources().getColor(R.color.black_999));
                order_status_tv.setText("提现失败");
                freeze_ll.setVisibility(View.VISIBLE);
                freeze_reason_tv.setText(accountDetaiBean.getApprovalReason());
                //显示重新发起字样
                retry_tv.setVisibility(View.VISIBLE);
                break;
            case "5": //冻结
                income_num_tv.setText("-" + accountDetaiBean.getPayAmount() + "元");
                income_num_tv.setTextColor(getResources().getColor(R.color.black_999));
                order_status_tv.setText("冻结");
                freeze_ll.setVisibility(View.VISIBLE);
                freeze_reason_tv.setText(accountDetaiBean.getFrozenReason());
                break;
            case "6": //待结算
                income_num_tv.setText("+" + accountDetaiBean.getPayAmount() + "元");
                income_num_tv.setTextColor(getResources().getColor(R.color.yellow_F89D4C));
                order_status_tv.setText("待结算");
                freeze_ll.setVisibility(View.GONE);
                break;
        }
        // Only pay types 1, 2 and 3 set this.payType. For type 3, the counterparty's pay type must
        // be non-empty and equal to "1" or "2".
        int payType = accountDetaiBean.getPayType();
        switch (payType) {
            case 1:
                this.payType = "1";
                break;
            case 2:
                this.payType = "2";
                break;
            case 3:
                if (!TextUtils.isEmpty(accountDetaiBean.getDfPayType())) {
                    if (accountDetaiBean.getDfPayType().equals("1")) {
                        this.payType = "1";
                    } else if (accountDetaiBean.getDfPayType().equals("2")) {
                        this.payType = "2";
                    }
                }
                break;
        }

        // A null or non-numeric order type is swallowed and leaves 0, which matches no branch and
        // keeps type_tv as laid out.
        int type = 0;
        try{
            type = Integer.parseInt(accountDetaiBean.getOrderType());
        }catch (Exception e){}
       // For example, order type "2" with circle name A and payer B gives "A圈子收入（用户:B)".
       if (type == 1){
            type_tv.setText("邀请好友并激活（"+ userName+")");
        } else if (type == 2){
           type_tv.setText(accountDetaiBean.getCircleName()+"圈子收入（用户:"+ userName+")");
        }else if (type == 4){
           type_tv.setText( "积分兑换奖励");
       }
         id = accountDetaiBean.getId();

        // Runs last, so the channel labels override whatever the type and status switches wrote.
        if (channel) {
            type_tv.setText( "现金奖励");
            trade_status_tv.setText("成功");
        }

    }


    /**
     * ButterKnife binds this method to taps on close_iv.
     */
    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @Override
    protected void setClickListener() {

        // The listener is wired once rather than on each load, and it always sends the id of the
        // most recently loaded detail.
        retry_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //再次发起提现申请
                withdrawal();
            }
        });
    }
    private void withdrawal() {
        // withdrawalNew receives the stored id and two null arguments. The request runs on IO and
        // its result arrives on the main thread.
        MineMoudle.getMineService().withdrawalNew(id,null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Object>() {
            @Override
            public void handleSuccess(Object o) {
                dismissProgress();

                ToastUtils.showShort("提现申请成功，请耐心等候");
                // After the toast, control moves to MyAccountActivity through openClear.
                MyAccountActivity.openClear(instance);
            }

            @Override
            public void handleFailed(String code, int type) {
                super.handleFailed(code, type);
                dismissProgress();
            }
        });
    }
}
