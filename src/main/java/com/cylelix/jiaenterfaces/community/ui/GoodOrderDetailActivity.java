/*
 * Shows the detail of one trial-goods order, and lets the applicant confirm receipt or go on to
 * file a report. startProductDetail saves the caller and puts the orderId extra, which initViews
 * reads before getOrderDetail runs the request. The success callback fills the user, product,
 * status, logistics, order and form sections. It also stores the ids and status values that the
 * click handlers read later. Confirming receipt goes through a bottom sheet and receiveGoodTry,
 * then reloads the detail so the bar and status follow the server. An EventBus event of type 44
 * closes the page.
 */
package com.cylelix.jiaenterfaces.community.ui;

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
import com.cylelix.jiaenterfaces.chat.ui.SystemMessageListActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.ProductOrderDetail;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好物订单
 */
public class GoodOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these fields from the view tree of the layout returned by getLayoutId.
     */
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.linearForms)
    LinearLayout linearForms;
    @BindView(R.id.imgEnterpriseAvatar)
    EaseImageView imgEnterpriseAvatar;
    @BindView(R.id.tvEnterpriseName)
    TextView tvEnterpriseName;
    @BindView(R.id.imgProductAvatar)
    EaseImageView imgProductAvatar;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvVipPrice)
    TextView tvVipPrice;
    @BindView(R.id.tvPriceDealCost)
    TextView tvPriceDealCost;
    @BindView(R.id.tvRealCost)
    TextView tvRealCost;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderDealTime)
    TextView tvOrderDealTime;
    @BindView(R.id.tvOrderCharge)
    TextView tvOrderCharge;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.orderType)
    TextView tvOrderType;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvOrderCreateTimeTitle)
    TextView tvOrderCreateTitle;
    @BindView(R.id.imgUserAvatar)
    EaseImageView imgUserAvatar;
    @BindView(R.id.linearDealNum)
    LinearLayout linearDealNum;
    @BindView(R.id.linearPayWay)
    LinearLayout linearPayWay;
    @BindView(R.id.linearCharge)
    LinearLayout linearCharge;
    @BindView(R.id.linearRealCost)
    LinearLayout linearRealCost;
    @BindView(R.id.tvTransportNO)
    TextView tvTransportNO;
    @BindView(R.id.tvTransportCompanyName)
    TextView tvTransportName;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.tvReceivedTime)
    TextView tvReceivedTime;
    @BindView(R.id.tvRepayPolicy)
    TextView tvRepayPolicy;
    //申请人id
    private String applyId;
    @BindView(R.id.linearTransportationInfo)
    LinearLayout linearTransportInfo;
    @BindView(R.id.tvBillNo)
    TextView tvBillNo;
    //resourceId
    private String resourceId;
    /**
     * Set from the service block of the detail response; onProductInfoClick builds the product
     * page URL from it and ignores taps while it is empty.
     */
    private String productId;
    /**
     * Passed to TryReportActivity when the report button is tapped; assigned in the same service
     * block that makes that button visible.
     */
    private String productTryId;
    /**
     * Taken from the order block; cancleOrder turns 1 into cancel code 2 and any other value into
     * 5.
     */
    private int transationType;
    //底部布局
    @BindView(R.id.linearBottom)
    LinearLayout linearBottom;
    @BindView(R.id.tvAction)
    TextView tvAction;
    //订单id
    private String orderId;
    //商家订单状态
    private int orderStatus;
    //订单状态文字，下标为状态值减一
    private String[] orderStatusStr = {
            "用户待领取未生成订单",
            "用户待领取已生成订单",
            "已放弃",
            "待收货",
            "用户已收货（待点评）",
            "已点评",
            "待收货"
    };

    /**
     * A sub-status read only while orderStatus is 4: 0 and 10 both read as waiting for receipt, 10
     * offers the receive confirmation and 20 offers the report.
     */
    private int logisticsStatus;

    @OnClick(R.id.iv_back)
    void onBackClick() {
        finish();
    }

    /**
     * If the page was opened from the system message list, close just returns there; from any
     * other caller it opens GoodsProbationActivity with true instead.
     */
    @OnClick(R.id.btnClose)
    void onCloseClick() {
        if (fromContext instanceof SystemMessageListActivity) {
            finish();
        } else {
            GoodsProbationActivity.open(GoodOrderDetailActivity.this, true);
        }
    }

    /**
     * Repeats the applicant check that sets the bottom bar's visibility, so anyone other than the
     * applicant only gets a toast. Its two status branches match the button labels set in
     * handleSuccess, and any other status does nothing.
     */
    @OnClick(R.id.tvAction)
    void onActionClick() {
        if (TextUtils.isEmpty(applyId) || !applyId.equals(SPUtils.share().getString("userId"))) {
            ToastUtils.showShort(R.string.text_contact_family_manager);
            return;
        }
        if (orderStatus == 4 && logisticsStatus == 10) {//待收货，去收货操作
            showReceivedConfirmDialog();
        } else if (orderStatus == 4 && logisticsStatus == 20) {//待上报，开始上报流程

            // Opens the report flow with the trial id and this order id; the remaining arguments
            // go as null, null and 0.
            TryReportActivity.startPage(GoodOrderDetailActivity.this, productTryId, orderId, null, null, 0);
        }
    }

    @OnClick(R.id.enterPriseInfo)
    void onEnterpriseInfoClick() {
        // resourceId is set only once a detail with a service block arrives, so taps before that
        // are ignored; 1 is passed through unchanged.
        if (!TextUtils.isEmpty(resourceId)) {
            EnterpriseDetailActivity.openEnterpriseHomeActivity(GoodOrderDetailActivity.this, resourceId, 1);
        }
    }

    @OnClick(R.id.linearProductInfo)
    void onProductInfoClick() {
        if (!TextUtils.isEmpty(productId)) {
            // The URL joins API_HOME, a fixed path, the stored userId and productId; for example
            // userId u1 and productId p9 give API_HOME + /products/try/home/info/view/u1/p9.
            StaticWebView.open(GoodOrderDetailActivity.this, APIConstance.API_HOME + "/products/try/home/info/view/" + SPUtils.share().getString("userId") + "/" + productId, "", true);
        }
    }

    @Override
    protected void initViews() {
        // The extra comes from startProductDetail; without it the request is sent with a null id.
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetail();
    }

    @Override
    protected void setClickListener() {

    }

    //获取好物订单详情
    private void getOrderDetail() {
        // Each showProgress is matched by dismissProgress in both the success and the failure
        // callback.
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getGoodOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ProductOrderDetail>() {
                    @Override
                    public void handleSuccess(ProductOrderDetail serviceOrderDetail) {
                        dismissProgress();
                        ProductOrderDetail.OrderMsgBean orderMsgBean = serviceOrderDetail.getOrderMsg();
                        ProductOrderDetail.ServiceMsgBean serviceMsgBean = serviceOrderDetail.getServiceMsg();
                        List<ProductOrderDetail.FormMsgBean> forms = serviceOrderDetail.getFormMsg();
                        ProductOrderDetail.UserInfo userMsg = serviceOrderDetail.getUserMsg();
                        //服务信息
                        //1.用户信息头像昵称手机号
                        ImageLoadUitls.loadHeaderImage(imgUserAvatar, userMsg.getPortraitUrl());
                        tvUserName.setText(userMsg.getNickName());
                        tvUserPhone.setText(userMsg.getCellphone());
                        // Level 0 clears the name's trailing drawable and 1 shows the plus mark;
                        // any other level leaves the drawable from an earlier load.
                        int viplevel = userMsg.getVipLevel();
                        // Assigned before the bottom bar check below reads it; a missing order
                        // block makes it null, which hides the bar and makes onActionClick show
                        // the toast.
                        applyId = orderMsgBean != null ? orderMsgBean.getApplyUserId() : null;
                        if (viplevel == 0) {
                            tvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        } else if (viplevel == 1) {
                            tvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_plus_mark), null);
                        }

                        /*
                         * 2.基本信息
                         */
                        if (orderMsgBean != null) {
                            // Updated only when the order block exists, so cancleOrder otherwise
                            // uses the value from an earlier load.
                            transationType = orderMsgBean.getTransactionType();
                        }
                        //默认框架中底部是看不到的，只有在条件的控制下才会显示
                        linearBottom.setVisibility(View.GONE);
                        // The refund policy appears only when the order allows refunds (canRefund
                        // is 1) and a service block exists to supply the text.
                        if (orderMsgBean != null && orderMsgBean.getCanRefund() == 1 && serviceMsgBean != null) {
                            tvRepayPolicy.setVisibility(View.VISIBLE);
                            tvRepayPolicy.setText(serviceMsgBean.getTefundMechanism());
                        } else {
                            tvRepayPolicy.setVisibility(View.GONE);
                        }
                        if (serviceMsgBean != null) {
                            resourceId = serviceMsgBean.getResourceId();
                            productId = serviceMsgBean.getProductId();

                            ImageLoadUitls.loadHeaderImage(imgEnterpriseAvatar, serviceMsgBean.getResourceLogo());
                            tvEnterpriseName.setText(serviceMsgBean.getResourceName());

                            ImageLoadUitls.loadHeaderImage(imgProductAvatar, serviceMsgBean.getProductLogo(), R.drawable.img_family_service_default);
                            tvProductName.setText(serviceMsgBean.getProductName());
                            tvProductPrice.setText("原价：￥" + serviceMsgBean.getOriginalAmount());
                            tvVipPrice.setText("PLUS价：￥" + serviceMsgBean.getDiscountAmount());
                            tvPriceDealCost.setText("￥" + serviceMsgBean.getPayAmount());
                            // Both values are kept in fields because onActionClick reads them
                            // again on tap, after this callback has finished.
                            orderStatus = serviceMsgBean.getBusinessStatus();
                            logisticsStatus = serviceMsgBean.getLogisticsStatus();

                            /*
                              "用户待领取未生成订单"
                              "用户待领取已生成订单"
                              "已放弃",
                              "待收货",
                              "已收货（待点评）",
                              "已点评"
                            */
                            if (orderStatus > 0) {
                                // Outside status 4 the label is looked up at orderStatus minus
                                // one; for example status 3 shows the third entry, 已放弃. Status 4
                                // uses logisticsStatus instead, and a value other than 0, 10 or 20
                                // leaves the old label. A status of 0 or below sets no label at
                                // all.
                                if (orderStatus != 4) {
                                    tvOrderStatus.setText(orderStatusStr[orderStatus - 1]);
                                } else {
                                    if (logisticsStatus == 0) {
                                        tvOrderStatus.setText("待收货");
                                    } else if (logisticsStatus == 10) {
                                        tvOrderStatus.setText("待收货");
                                    } else if (logisticsStatus == 20) {
                                        tvOrderStatus.setText("待点评");
                                    }
                                }
                            }

                            /*
                             * 3.物流信息
                             */
                            if (orderStatus >= 5 || (orderStatus == 4 && logisticsStatus == 10) || (orderStatus == 4 && logisticsStatus == 20)) {
                                linearTransportInfo.setVisibility(View.VISIBLE);
                                tvTransportName.setText(serviceMsgBean.getLogisticsCompany());
                                tvTransportNO.setText(serviceMsgBean.getFlowOrderNumber());
                                tvSendTime.setText(DateUtil.formatUnixTime(serviceMsgBean.getSendTime()));
                                tvReceivedTime.setText(DateUtil.formatUnixTime(serviceMsgBean.getReceiveTime()));
                            } else {
                                linearTransportInfo.setVisibility(View.GONE);
                            }

                            /*
                             * 底部栏显示
                             */
                            if (!TextUtils.isEmpty(applyId) && applyId.equals(SPUtils.share().getString("userId"))) {
                                if (orderStatus == 4 && logisticsStatus == 10) {//待收货，去收货操作
                                    linearBottom.setVisibility(View.VISIBLE);
                                    tvAction.setText("确认收货");
                                } else if (orderStatus == 4 && logisticsStatus == 20) {//待上报，开始上报流程
                                    linearBottom.setVisibility(View.VISIBLE);
                                    tvAction.setText("填写报告");
                                } else {
                                    linearBottom.setVisibility(View.GONE);
                                }
                            } else {
                                linearBottom.setVisibility(View.GONE);
                            }

                            // productApplyId is what confirmReceivedGood sends to receiveGoodTry,
                            // so receipt can only be confirmed after a detail with a service block
                            // has loaded.
                            productApplyId = serviceMsgBean.getProductApplyId();
                            productTryId = serviceMsgBean.getProductTryId();
                        }
                        if (orderMsgBean != null) {
                            /*
                             * 4.订单信息模块
                             */
                            tvOrderNo.setText(orderMsgBean.getOrderNumber());
                            // The pay time goes through FormatStringTime2, not the unix formatter
                            // used for the logistics times.
                            tvOrderDealTime.setText(DateUtil.FormatStringTime2(orderMsgBean.getPayTime()));
                            if (serviceMsgBean != null) {
                                // Shows the service's original amount beside its pay amount under
                                // the PLUS label, separated by four spaces.
                                tvOrderCharge.setText("原价：￥" + serviceMsgBean.getOriginalAmount() + "    PLUS价：￥" + serviceMsgBean.getPayAmount());
                            }
                            tvRealCost.setText("￥" + orderMsgBean.getPayAmount());
                            // Pay types 1, 2 and 5 get a label; 3, 4 and any other value set
                            // nothing, so the view keeps its earlier text.
                            switch (orderMsgBean.getPayType()) {
                                case 1:
                                    tvPayWay.setText("支付宝");
                                    break;
                                case 2:
                                    tvPayWay.setText("微信");
                                    break;
                                case 3:
                                    break;
                                case 4:
                                    break;
                                case 5:
                                    tvPayWay.setText("网银");
                                    break;
                            }
                            tvBillNo.setText(orderMsgBean.getSerialNumber());
                        }
                        // Old rows are cleared first so that a reload, for example after
                        // confirming receipt, does not duplicate them. Each form entry then
                        // inflates one title and answer row, in list order.
                        linearForms.removeAllViews();
                        if (forms != null && forms.size() > 0) {
                            for (int i = 0; i < forms.size(); i++) {
                                ProductOrderDetail.FormMsgBean formMsgBean = forms.get(i);
                                View itemView = getLayoutInflater().inflate(R.layout.item_order_detail_form, null);
                                TextView preView = itemView.findViewById(R.id.tvPre);
                                TextView contentView = itemView.findViewById(R.id.tvContent);
                                preView.setText(formMsgBean.getTitle());
                                contentView.setText(formMsgBean.getAnswer());
                                linearForms.addView(itemView);
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        // The base failure handling runs first, then the progress indicator is
                        // dismissed; views keep whatever they showed before.
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * The caller Context is held statically until this page finishes. onCloseClick reads it to
     * decide where close leads.
     */
    private static Context fromContext;

    /**
     * The page is meant to be opened through this method, because it saves the caller for
     * onCloseClick and puts the orderId extra that initViews reads.
     */
    public static void startProductDetail(Context context, String orderId) {
        fromContext = context;
        Intent intent = new Intent(context, GoodOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The saved caller is cleared only when the page is really finishing, so a destroy during
        // a configuration change keeps it for the recreated page.
        if (isFinishing()) {
            fromContext = null;
        }
        super.onDestroy();
    }

    /**
     * Sends cancel code 2 for transaction type 1 and 5 otherwise, then reloads the detail so the
     * status and bottom bar show the server's new state.
     */
    private void cancleOrder() {
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .cancleOrder(orderId, transationType == 1 ? 2 : 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object o) {
                        dismissProgress();
                        getOrderDetail();
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * 用户确认收货面板
     */
    private BottomSheetDialog bottomConfirmReceivedDialog;

    /**
     * The sheet is built once and reused on later taps, and both of its buttons route to this
     * activity's onClick. The sheet container's background is made transparent so that only the
     * inflated layout's own background shows.
     */
    private void showReceivedConfirmDialog() {
        if (bottomConfirmReceivedDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_good_receive_dialog, null);
            TextView tvNotReceived = view.findViewById(R.id.tvNotReceived);
            TextView tvConfirmReceived = view.findViewById(R.id.tvConfirmReceived);
            tvNotReceived.setOnClickListener(this);
            tvConfirmReceived.setOnClickListener(this);
            bottomConfirmReceivedDialog = new BottomSheetDialog(GoodOrderDetailActivity.this);
            bottomConfirmReceivedDialog.setCancelable(true);
            bottomConfirmReceivedDialog.getBehavior().setFitToContents(true);
            bottomConfirmReceivedDialog.setCanceledOnTouchOutside(true);
            bottomConfirmReceivedDialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomConfirmReceivedDialog.getBehavior().setFitToContents(true);
            bottomConfirmReceivedDialog.setContentView(view);
            bottomConfirmReceivedDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
        }
        // The isShowing check keeps a second tap from calling show on a sheet that is already
        // open.
        if (!bottomConfirmReceivedDialog.isShowing()) {
            bottomConfirmReceivedDialog.show();
        }
    }

    /**
     * Filled from the service block in handleSuccess and read only by confirmReceivedGood.
     */
    private String productApplyId;

    @Override
    public void onClick(View v) {
        // Both choices dismiss the sheet first; only the confirm choice goes on to send the
        // request.
        switch (v.getId()) {
            case R.id.tvNotReceived:
                bottomConfirmReceivedDialog.dismiss();
                break;
            case R.id.tvConfirmReceived:
                bottomConfirmReceivedDialog.dismiss();
                confirmReceivedGood();
                break;
        }
    }

    //点击确认收货
    private void confirmReceivedGood() {
        // On success the detail is fetched again, so if the server changes the status the label
        // and bottom bar change with it, for example to 填写报告 when logistics becomes 20.
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .receiveGoodTry(productApplyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer o) {
                        dismissProgress();
                        //确认收货以后去更新订单状态
                        getOrderDetail();
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * Delivered on the main thread; only event type 44 closes the page, and every other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        int type = event.getType();
        if (type == 44) {//收到该事件时关闭此页面
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies every view bound above, including the back and close buttons used
        // by the click handlers.
        return R.layout.activity_good_detail;
    }
}
