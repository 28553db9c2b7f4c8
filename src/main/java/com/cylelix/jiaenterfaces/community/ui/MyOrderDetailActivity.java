/*
 * Shows one course-activity order and lets the user pay, cancel, request a refund, sign in, call
 * the contact or open the activity page. initViews reads the orderId extra and calls
 * getOrderDetail. Its success handler caches orderBean and tel, then sets every field and button
 * from the order status. The click handlers read that cached state, so pay and course-info clicks
 * do nothing until a load has succeeded. Payment goes out through the WeChat SDK or an
 * AlipayThread; results handled in onReceiveEvent, a cancel, or request code 10 all reload the
 * detail and post a refresh event for order lists.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.AliPayReq;
import com.cylelix.jiaenterfaces.community.bean.OrderDetailBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.pay.AlipayMap;
import com.cylelix.jiaenterfaces.utils.pay.AlipayThread;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Every network result is delivered on the main thread, so the handlers below can update the bound
 * views directly.
 */
public class MyOrderDetailActivity extends BaseActivity{
    /**
     * Sent with every request here; when empty, getPayInfo and canclePay return before showing
     * progress.
     */
    private String orderId;
    /**
     * Created once in initViews with the app id from resources; onPayClick uses it to hand a
     * server-built PayReq to WeChat.
     */
    private IWXAPI iwxapi;
    /**
     * Null until the first successful detail load; the pay and course-info clicks return early
     * while it is null.
     */
    private OrderDetailBean.OrderBean orderBean;
    @BindView(R.id.imgEnterpriseAvatar) EaseImageView imgEnterpriseAvatar;
    @BindView(R.id.company_name_tv) TextView company_name_tv;
    @BindView(R.id.tvOrderStatus) TextView state_tv;
    @BindView(R.id.cover_iv)ImageView cover_iv;
    @BindView(R.id.title_tv) TextView title_tv;
    @BindView(R.id.tvRefundReason)TextView tvRefundReason;
    @BindView(R.id.tvRefundAcceptTime) TextView tvRefundAcceptTime;
    @BindView(R.id.price_tv)TextView price_tv;
    @BindView(R.id.tvRealPay)TextView tvRealPay;
    @BindView(R.id.tvReturnPay) TextView tvReturnPay;
    @BindView(R.id.linearRefundReason) LinearLayout linearRefundReason;
    @BindView(R.id.linearRefundAcceptTime) LinearLayout linearRefundAcceptTime;
    @BindView(R.id.linearRefundBillNum) LinearLayout linearRefundBillNum;
    @BindView(R.id.linearRefundTime) LinearLayout linearRefundTime;
    @BindView(R.id.refund_info_ll)
    LinearLayout refund_info_ll;
    @BindView(R.id.tvRefundApplyTime)
    TextView apply_refund_time_tv;
    @BindView(R.id.tvRefundBillNo)
    TextView refund_num_tv;
    @BindView(R.id.tvRefundTime)
    TextView refund_time_tv;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvPlusPrice)
    TextView tvPlusPrice;
    @BindView(R.id.tvPayChannel) TextView tvPayChannel;
    @BindView(R.id.price_fact_tv)
    TextView price_fact_tv;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.trade_num)
    TextView trade_num;
    @BindView(R.id.create_time_tv)
    TextView create_time_tv;
    @BindView(R.id.pay_time_tv)
    TextView pay_time_tv;
    @BindView(R.id.tvTaxNum)
    TextView duty_num_tv;
    @BindView(R.id.invoice_type_tv)
    TextView invoice_type_tv;
    @BindView(R.id.invoice_title_tv)
    TextView invoice_title_tv;
    @BindView(R.id.contact_tv)
    TextView contact_tv;
    @BindView(R.id.sign_in_tv)
    TextView sign_in_tv;
    @BindView(R.id.linearPayChannel)
    LinearLayout linearPayChannel;
    @BindView(R.id.linearPayTime)
    LinearLayout linearPaytime;
    @BindView(R.id.linearInvoiceType)
    LinearLayout linearInvoiceType;
    @BindView(R.id.linearTaxTitle)
    LinearLayout linearTaxTitle;
    @BindView(R.id.linearTaxNum)
    LinearLayout linearTaxNum;
    @BindView(R.id.linearTradeNum)
    LinearLayout linearTradeNum;
    /**
     * Chooses what the tvReturnPay button does: true is set for statuses 1 and 3 (cancel), false
     * for statuses 4 and 8 (refund). Branches that don't assign it leave the value from an earlier
     * load.
     */
    private boolean isCancle;
    /**
     * Contact phone copied from the loaded order; while it is empty, a tap on contact_tv does
     * nothing.
     */
    private String tel;
    /**
     * Returns RESULT_OK so a caller that used open() gets a result when this screen closes.
     */
    @OnClick(R.id.btnClose) public void close() {
        setResult(RESULT_OK);
        finish();
    }
    /**
     * Delegates to CommunityActivity.closeModule with this activity and true.
     */
    @OnClick(R.id.btnCloseModule)
    void onCLoseModule(){
        CommunityActivity.closeModule(this, true);
    }
    /**
     * Builds the detail URL from API_HOME, the order's activityId and the stored userId, e.g.
     * activity 42 and user u1 give API_HOME + "/course/activity/jia/detail/42/u1".
     */
    @OnClick(R.id.linearContent) void onCourseInfoClick(){
        if(orderBean == null) return;
        X5DynamicDetailActivity.openDynamicDetail(this, null, "活动详情", APIConstance.API_HOME+"/course/activity/jia/detail/" + orderBean.getActivityId() + "/" + SPUtils.share().getString("userId"));
    }
    /**
     * The same button either cancels an unpaid order or opens the refund form, depending on
     * isCancle from the last load.
     */
    @OnClick(R.id.tvReturnPay)
    void onRefundClick() {
        if(isCancle) {
            canclePay(orderId);
        } else {
            ApplyRefundActivity.openApplyRefundActivity(this, orderId);
        }
    }
    /**
     * The order's payType is used as the channel: 0 goes to WeChat, 1 to Alipay, and any other
     * value sends no request.
     */
    @OnClick(R.id.tvPay)
    void onPayClick() {
        if(orderBean == null) return;
        getPayInfo(orderId, orderBean.getPayType());
    }
    /**
     * 初始化界面
     */
    @Override
    protected void initViews() {
        // Must be read before getOrderDetail, because the request is keyed by this id.
        orderId = getIntent().getStringExtra("orderId");
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.WEIXIN_ID));
        sign_in_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.white, R.color.red_FB5751, 1));
        // The progress shown here is dismissed by getOrderDetail's success or failure handler.
        showProgress();
        getOrderDetail();
    }

    @Override
    protected void setClickListener() {
        // One listener serves both sign_in_tv and contact_tv and switches on the clicked view's
        // id.
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.contact_tv:
                        // Dialing needs the CALL permission; without it the permission is
                        // requested with REQUEST_REFRESH_ORDER as the request code, and no dial
                        // happens on this tap.
                        if(TextUtils.isEmpty(tel)) return;
                        if(EasyPermissions.hasPermissions(instance, PermissionConstant.CALL)) {
                            // ACTION_DIAL opens the dialer with the number filled in, e.g. tel 123
                            // becomes the URI "tel:123".
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + tel);
                            intent.setData(data);
                            startActivity(intent);
                        } else {
                            EasyPermissions.requestPermissions(instance, getString(R.string.permission_call_need),
                                    REQUEST_REFRESH_ORDER, PermissionConstant.CALL);
                        }
                        break;
                    case R.id.sign_in_tv:
                        // Opens the electronic sign-in screen for this order; the button is
                        // visible only for status 4.
                        ElectronicSignActivity.openElectronicCard(instance, orderId);
                        break;
                    default:
                        break;
                }
            }
        };
        sign_in_tv.setOnClickListener(listener);
        contact_tv.setOnClickListener(listener);
    }

    /**
     * Also used as the request code for the call-permission request above.
     */
    public static final int REQUEST_REFRESH_ORDER = 11;
    /**
     * Starts this screen for a result under the caller's request code, with the order id passed in
     * the "orderId" extra.
     */
    public static void open(Activity activity, int request, String orderId) {
        Intent intent = new Intent(activity, MyOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, request);
    }
    //获取订单信息
    private void getOrderDetail() {
        // Called from initViews, after a cancel, after a successful payment event and after
        // request code 10 returns; each call re-renders the whole screen from the response.
        CommunityMoudel.getService()
                .getOrderDetail(APIConstance.API_COMMUNITY + "/course/activity/order/detail", orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<OrderDetailBean>() {
                    @Override
                    public void handleSuccess(OrderDetailBean object) {
                        dismissProgress();
                        // A null response or null order only dismisses progress; the views and
                        // orderBean keep their previous values.
                        if(object != null && object.getOrder() != null) {
                            orderBean = object.getOrder();
                            //企业头像和名称
                            ImageLoadUitls.loadHeaderImage(imgEnterpriseAvatar, orderBean.getResourceLogo());
                            company_name_tv.setText(orderBean.getResourceName());
                            //封面、标题和价格
                            ImageLoadUitls.loadHeaderImage(cover_iv, orderBean.getCoverPic());
                            title_tv.setText(orderBean.getActivityName());
                            price_tv.setText("原价：¥" + orderBean.getChargeAmount());
                            tvRealPay.setText("实付金额：" + orderBean.getPayAmount());
                            // Free orders (payAmount 0) hide the status label; status 4 below
                            // repeats this check for itself.
                            if(orderBean.getPayAmount() == 0){
                                state_tv.setVisibility(View.INVISIBLE);
                            }else {
                                state_tv.setVisibility(View.VISIBLE);
                            }
                            // The PLUS price row is shown only when ifDiscount is 1.
                            if(orderBean.getIfDiscount() == 1) {
                                tvPlusPrice.setVisibility(View.VISIBLE);
                                tvPlusPrice.setText("PLUS价：￥" + orderBean.getDiscountAmount());
                            } else {
                                tvPlusPrice.setVisibility(View.GONE);
                            }
                            // payType 1 shows the Alipay label and any other value shows WeChat,
                            // while getPayInfo only sends WeChat for 0 and Alipay for 1.
                            tvPayChannel.setText(orderBean.getPayType() == 1 ? "支付宝" : "微信");
                            //支付金额
                            price_fact_tv.setText("¥" + orderBean.getPayAmount());
                            //订单号
                            order_num.setText(orderBean.getOrderNumber());
                            trade_num.setText(orderBean.getPayTransactionNumber());
                            //创建时间,支付时间
                            create_time_tv.setText(orderBean.getCreateTimeStr());
                            pay_time_tv.setText(orderBean.getPayTimeStr());
                            //发票信息
                            duty_num_tv.setText(orderBean.getDutyParagraph());
                            tel = orderBean.getTel();
                            // Type 0 (personal) hides the tax title and tax number rows, type 1
                            // (enterprise) shows them; other values leave both rows as they were.
                            if(orderBean.getInvoiceType() == 0) {
                                invoice_type_tv.setText("个人");
                                invoice_title_tv.setText("");
                                linearTaxTitle.setVisibility(View.GONE);
                                linearTaxNum.setVisibility(View.GONE);
                            } else if(orderBean.getInvoiceType() == 1) {
                                linearTaxTitle.setVisibility(View.VISIBLE);
                                linearTaxNum.setVisibility(View.VISIBLE);
                                invoice_type_tv.setText("企业");
                                invoice_title_tv.setText(orderBean.getInvoicePayable());
                            }
                            // All optional rows and buttons are hidden before the switch, so after
                            // a reload nothing from the previous status stays visible; each case
                            // re-shows only what it needs.
                            refund_info_ll.setVisibility(View.GONE);
                            linearRefundReason.setVisibility(View.GONE);
                            linearRefundAcceptTime.setVisibility(View.GONE);
                            linearRefundBillNum.setVisibility(View.GONE);
                            linearRefundTime.setVisibility(View.GONE);
                            sign_in_tv.setVisibility(View.GONE);
                            tvReturnPay.setVisibility(View.GONE);
                            tvPay.setVisibility(View.GONE);
                            // Status codes map to the labels set below: 1 unpaid, 2 cancelled, 3
                            // payment timed out, 4 completed, 5 and 6 refund accepted, 7 refund
                            // succeeded, 8 refund failed. Any other code leaves all optional rows
                            // and buttons hidden.
                            switch (orderBean.getOrderStatus()) {
                                case 1:
                                    tvReturnPay.setVisibility(View.VISIBLE);
                                    tvPay.setVisibility(View.VISIBLE);
                                    tvReturnPay.setText("取消订单");
                                    state_tv.setText("待付款");
                                    isCancle = true;
                                    break;
                                case 2:
                                    state_tv.setText("已取消");
                                    break;
                                case 3:
                                    tvReturnPay.setVisibility(View.VISIBLE);
                                    state_tv.setText("付款超时");
                                    tvReturnPay.setText("取消订单");
                                    isCancle = true;
                                    break;
                                case 4:
                                    // For a paid completed order, a refund is offered only while
                                    // attendanceStatus is 0; a free completed order hides the
                                    // status label. The sign-in button is shown in both cases.
                                    if(orderBean.getPayAmount() > 0) {
                                        state_tv.setVisibility(View.VISIBLE);
                                        state_tv.setText("已完成");
                                        if(orderBean.getAttendanceStatus() == 0) {
                                            tvReturnPay.setVisibility(View.VISIBLE);
                                            tvReturnPay.setText("申请退款");
                                            isCancle = false;
                                        }
                                    } else {
                                        state_tv.setVisibility(View.GONE);
                                    }
                                    sign_in_tv.setVisibility(View.VISIBLE);
                                    break;
                                // Statuses 5 and 6 share one display: apply time and reason only.
                                case 5:
                                case 6:
                                    state_tv.setText("退款受理中");
                                    refund_info_ll.setVisibility(View.VISIBLE);
                                    apply_refund_time_tv.setText(orderBean.getRefundApplyTimeStr());
                                    linearRefundReason.setVisibility(View.VISIBLE);
                                    tvRefundReason.setText(orderBean.getRefundReasonName());
                                    break;
                                // Refund success shows every refund row: apply time, reason,
                                // accept time, refund bill number and refund time.
                                case 7:
                                    state_tv.setText("退款成功");
                                    refund_info_ll.setVisibility(View.VISIBLE);
                                    linearRefundReason.setVisibility(View.VISIBLE);
                                    linearRefundAcceptTime.setVisibility(View.VISIBLE);
                                    linearRefundBillNum.setVisibility(View.VISIBLE);
                                    linearRefundTime.setVisibility(View.VISIBLE);
                                    apply_refund_time_tv.setText(orderBean.getRefundApplyTimeStr());
                                    refund_time_tv.setText(orderBean.getRefundCompleteTimeStr());
                                    refund_num_tv.setText(orderBean.getRefundFlowCode());
                                    tvRefundReason.setText(orderBean.getRefundReasonName());
                                    tvRefundAcceptTime.setText(orderBean.getRefundBussnessOperatTimeStr());
                                    break;
                                // Refund failure shows apply time, reason and accept time, but not
                                // the bill number or refund time; tvReturnPay stays hidden even
                                // though isCancle is set.
                                case 8:
                                    state_tv.setText("退款失败");
                                    isCancle = false;
                                    refund_info_ll.setVisibility(View.VISIBLE);
                                    apply_refund_time_tv.setText(orderBean.getRefundApplyTimeStr());
                                    linearRefundReason.setVisibility(View.VISIBLE);
                                    tvRefundReason.setText(orderBean.getRefundReasonName());
                                    linearRefundAcceptTime.setVisibility(View.VISIBLE);
                                    tvRefundAcceptTime.setText(orderBean.getRefundBussnessOperatTimeStr());
                                    break;
                                default:
                                    break;
                            }
                            // Runs after the invoice branch, so it overrides it: for example, an
                            // enterprise-invoice order with payAmount 0 still ends with its tax
                            // rows hidden, as well as the pay channel, pay time and trade number
                            // rows.
                            if(orderBean.getPayAmount() == 0) {
                                linearPayChannel.setVisibility(View.GONE);
                                linearPaytime.setVisibility(View.GONE);
                                linearInvoiceType.setVisibility(View.GONE);
                                linearTaxTitle.setVisibility(View.GONE);
                                linearTaxNum.setVisibility(View.GONE);
                                linearTradeNum.setVisibility(View.GONE);
                            }
                        }
                    }
                    @Override
                    public void handleFailed(String message, int code) {
                        // The base handler runs before progress is dismissed.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }
    //获取支付信息
    private void getPayInfo(String orderId, int channel) {
        // Both channels use the same order id but different services: WeChat uses CommunityMoudel,
        // Alipay uses RetrofitUtils with CommunityAPI.
        if(TextUtils.isEmpty(orderId)) return;
        showProgress();
        if(channel == 0) {
            CommunityMoudel.getService()
                    .getWXPayInfo(APIConstance.API_COMMUNITY + "/activity/wxPay/appPay", orderId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<PayReq>() {
                        @Override
                        public void handleSuccess(PayReq object) {
                            dismissProgress();
                            if(object != null) {
                                // sendReq only hands the request to WeChat; the payment outcome
                                // arrives later through onReceiveEvent, not in this callback.
                                iwxapi.sendReq(object);
                            }
                        }
                        @Override
                        public void handleFailed(String message, int code) {
                            super.handleFailed(message, code);
                            dismissProgress();
                        }
                    });
        } else if(channel == 1){
            RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getCourseAlipayOrder(APIConstance.API_COMMUNITY + "/activity/alipay/pay", orderId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<AliPayReq>() {
                        @Override
                        public void handleSuccess(AliPayReq object) {
                            dismissProgress();
                            // The signed pay body from the server is passed to an AlipayThread,
                            // started with this activity.
                            String signstr = object.getPayBody();
                            new AlipayThread(MyOrderDetailActivity.this, signstr).start();
                        }
                        @Override
                        public void handleFailed(String message, int code) {
                            dismissProgress();
                            super.handleFailed(message, code);
                        }
                    });
        }
    }
    //取消订单
    private void canclePay(String orderId) {
        // Progress shown here is not dismissed on success; the getOrderDetail call that follows
        // dismisses it.
        if(TextUtils.isEmpty(orderId)) return;
        showProgress();
        CommunityMoudel.getService()
                .cancelPay(APIConstance.API_COMMUNITY + "/course/activity/order/cancel", orderId, "2", null, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object object) {
                        ToastUtils.showShort("订单已取消");
                        // The broadcast lets order lists refresh, and the reload re-renders this
                        // screen with the new status.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_COURSE_ORDERS, null));
                        getOrderDetail();
                    }
                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });

    }
    /**
     * Runs on the main thread because it shows toasts and starts reloads that update views.
     * Progress is dismissed for every event type, including those it otherwise ignores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        dismissProgress();
        // Type 8 events carry success in bValue and an error text in message; success triggers the
        // same reload and broadcast as a cancel.
        if(event.getType() == 8) {
            if(event.getbValue()) {
                ToastUtils.showShort("支付成功");
                getOrderDetail();
                EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_COURSE_ORDERS, null));
            } else {
                dismissProgress();
                ToastUtils.showShort(event.getMessage());
            }
        } else if(event.getType() == 7) {
            // Type 7 events carry an AlipayMap in obj; only a result status equal to the literal
            // "9000" counts as success, and any other status shows the memo as a toast.
            AlipayMap alipayMap = (AlipayMap) event.getObj();
            /**
             * 付款成功后返回处理返回结果
             */
            if(alipayMap.getResultStatus().equals("9000")) {
                ToastUtils.showShort("支付成功");
                EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_COURSE_ORDERS, null));
                getOrderDetail();
            } else {
                ToastUtils.showShort(alipayMap.getMemo());
            }
        }
    }


    /**
     * RESULT_OK is set before super.onBackPressed so the caller still receives it.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK triggers a reload and a list refresh broadcast;
        // other results are ignored here.
        if(requestCode == 10 && resultCode == RESULT_OK) {
            getOrderDetail();
            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_COURSE_ORDERS, null));
        }
    }

    /**
     * Layout resource for this screen; the bound view ids above must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }
}
