/*
 * Shows the detail page for one product or service order. The order id comes either from a deep
 * link with scheme "order", after login and user checks, or from an "orderId" extra. The detail is
 * fetched through CommunityAPI on an IO thread and drawn on the main thread. getOrderDetail stores
 * the transaction type, order status, logistics status, group-buy status and ids in fields that
 * the click handlers read to pick where a tap goes, so each handler acts on the last loaded
 * detail. Cancelling or confirming receipt calls the server and, on success, calls getOrderDetail
 * again to redraw the page. A static caller reference, set by startProductDetail and cleared when
 * the page finishes, decides where the close button leads.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.ui.SystemMessageListActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.ProductOrderDetail;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The views are bound by butterknife annotations. The plain fields further down are filled on each
 * successful detail load and read by the click handlers. Until the first load finishes they hold 0
 * or null, so a tap made that early takes whatever branch those defaults select.
 */
public class ProductOrderDetailActivity extends BaseActivity {
    //来源
    private static Context fromContext;
    //订单id
    private String orderId;
    @BindView(R.id.imgUserAvatar)
    EaseImageView imgUserAvatar;
    @BindView(R.id.tvPurchaseCount)
    TextView tvPurchaseCount;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    //服务类型:预定,购买
    @BindView(R.id.orderType)
    TextView tvOrderType;
    @BindView(R.id.tvTransportDate)
    TextView tvLatestTransportDate;
    @BindView(R.id.tvTransportInfo)
    TextView tvTransportInfo;
    @BindView(R.id.tvOptionName)
    TextView tvOptionName;
    @BindView(R.id.tvOptionValue)
    TextView tvOptionValue;
    @BindView(R.id.tvEnterpriseName)
    TextView tvEnterpriseName;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;

    @BindView(R.id.tvVipPrice)
    TextView tvVipPrice;

    @BindView(R.id.imgProductAvatar)
    EaseImageView imgProductAvatar;
    @BindView(R.id.tvPriceDealCost)
    TextView tvPriceDealCost;
    //查看更多物流信息
    @BindView(R.id.btnViewMoreTransport)
    Button btnViewMoreTransport;

    //支付方式
    @BindView(R.id.linearPayWay)
    LinearLayout linearPayWay;
    //最底部取消展示区域
    @BindView(R.id.linearBottom)
    LinearLayout linearBottom;
    //应付总计
    @BindView(R.id.linearShouldPayTotal)
    LinearLayout linearShouldPayTotal;
    //礼品卡抵扣
    @BindView(R.id.linearGiftCard)
    LinearLayout linearGiftCard;
    //实付成交
    @BindView(R.id.linearRealCost)
    LinearLayout linearRealCost;

    @BindView(R.id.tvShouldPayTotal)
    TextView tvShouldPayTotal;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tvRealCost)
    TextView tvRealCost;
    //退款政策
    @BindView(R.id.tvRepayPolicy)
    TextView tvRepayPolicy;
    @BindView(R.id.tvCancle)
    TextView tvCancle;
    @BindView(R.id.tvConfirmReceived)
    TextView tvConfirmReceived;
    @BindView(R.id.imgEnterpriseAvatar)
    EaseImageView imgEnterpriseAvatar;
    //申请退款Item区
    @BindView(R.id.linearApplyPayback)
    LinearLayout linearApplyPayback;
    //申请通过Item区
    @BindView(R.id.linearPaybackApplyPass)
    LinearLayout linearPaybackApplyPass;
    //退款成功Item区
    @BindView(R.id.linearPaybackSuccessful)
    LinearLayout linearPaybackSuccessful;
    //退款失败Item区
    @BindView(R.id.linearPaybackFailedTime)
    LinearLayout linearPaybackFailedTime;
    //退款拒绝Item区
    @BindView(R.id.linearPaybackRefusedTime)
    LinearLayout linearPaybackRefusedTime;
    //退款总计Item区
    @BindView(R.id.linearPaybackTotal)
    LinearLayout linearPaybackTotal;
    //礼品卡抵扣区域
    @BindView(R.id.linearPaybackCardValue)
    LinearLayout linearPaybackCardValue;


    @BindView(R.id.tvPaybackApplyTime)
    TextView tvPaybackApplyTime;
    @BindView(R.id.tvOrderPaybackPassThroughTime)
    TextView tvOrderPaybackPassThroughTime;
    @BindView(R.id.tvPaybackSuccessTime)
    TextView tvPaybackSuccessTime;
    @BindView(R.id.tvPaybackFailedTime)
    TextView tvPaybackFailedTime;
    @BindView(R.id.tvPaybackRefusedTime)
    TextView tvPaybackRefusedTime;
    @BindView(R.id.tvPaybackAmount)
    TextView tvPaybackAmount;
    @BindView(R.id.tvPaybackCardValue)
    TextView tvPaybackCardValue;
    //取消或退款
    @BindView(R.id.linearCharge)
    LinearLayout linearCharge;
    @BindView(R.id.tvOrderChargeTitle)
    TextView tvOrderChargeTitle;
    @BindView(R.id.tvOrderCharge)
    TextView tvOrderCharge;
    @BindView(R.id.tvOrderCreateTimeTitle)
    TextView tvOrderCreateTitle;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderDealTime)
    TextView tvOrderDealTime;
    @BindView(R.id.linearDealNum)
    LinearLayout linearDealNum;
    @BindView(R.id.tvBillNo)
    TextView tvBillNo;

    @BindView(R.id.relaTransportInfo)
    RelativeLayout relaTransportInfo;

    @BindView(R.id.linearForms)
    LinearLayout linearForms;
    @BindView(R.id.tvPurchaseCount_ll)
    LinearLayout tvPurchaseCount_ll;

    @BindView(R.id.tvGiftCardPay)
    TextView tvGiftCardPay;

    /**
     * ----------参数-----------
     */
    private String logisticNumber;
    /**
     * Group-buy id from the last detail load. It is handed to ShareBulkOrderActivity when the
     * confirm button is acting as the invite-friends button.
     */
    private String groupInfoId;
    /**
     * Read from the detail only in the transaction type 2, 3 or 4 branch of handleSuccess, so a
     * type 1 order leaves it at its earlier value. Together with orderStatus 4, a value of 1 turns
     * the confirm button into an invite and 2 into rebuy or receipt actions.
     */
    private int collageStatus;
    //是否为预定类型
    private int transationType;
    /**
     * Set on every load where orderMsg is present. A value of 3 replaces the cancel button with
     * the gift-card label and hides the refund rows. In onConfirmClick it also routes a successful
     * group buy to the product page even after shipment.
     */
    private int serviceProductType;
    //服务类型
    private int orderStatus;
    //物流状态
    private int logistcsStatus;
    //商家id
    private String resourceId;
    //产品id
    private String productId;

    @OnClick(R.id.imgBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.imgClose)
    void onCloseClick() {
        // fromContext is static, set only in startProductDetail and cleared when this screen
        // finishes, so it holds the caller of the last such call, not necessarily the one that
        // opened this screen. Close returns to the message list only when that caller was
        // SystemMessageListActivity; otherwise it goes to MainActivity.
        if (fromContext instanceof SystemMessageListActivity) {
            finish();
        } else {
            MainActivity.open(this, false);
        }
    }

    /**
     * 跳转到物流轨迹界面
     */
    @OnClick(R.id.relaTransportInfo)
    void onRelaTransportInfoClick() {
                    // The tracking number comes from the last load. This row is made visible only
                    // when countAllLogistics is at least 1.
                    OrderTransportationDetailActivity.open(this, logisticNumber, orderId);
    }

    @OnClick(R.id.btnViewMoreTransport)
    void onOtherTransportDetailClick() {
                    // This button is visible only when more than one logistics entry exists. It
                    // opens the full query by order id rather than by tracking number.
                    OrderQueryDetailActivity.open(this, orderId);
    }
    /**
     * 礼品卡订单查看礼品卡，其余订单取消预约或申请退款
     */
    @OnClick(R.id.tvCancle)
    void onCancle() {
        // The dispatch looks only at the transaction type: type 3 opens the gift card and any
        // other value sends the cancel request. That includes 0 before a load and orders whose
        // label was switched to the gift-card text because serviceProductType is 3.
        if (transationType == 3) {
            //此种表示的是分享送的礼品卡
            GiftCardActivity.open(this, orderId);
        } else {
            cancleOrder();
        }
    }

    @OnClick(R.id.tvConfirmReceived)
    void onConfirmClick() {
        // These branches follow the labels set in getOrderDetail. With collage 1 and status 4 the
        // button reads invite, so it opens sharing. With collage 2, status 4, and either no
        // shipment or serviceProductType 3 it reads rebuy, so it opens the product page.
        // Everything else posts receipt. Example: collage 2, logistics 10, status 4,
        // serviceProductType 1 falls through to confirmReceived.
        if (collageStatus == 1 && orderStatus == 4) {
            ShareBulkOrderActivity.open(this, groupInfoId);
        } else if (collageStatus == 2 && (logistcsStatus == 0 || serviceProductType == 3) && orderStatus == 4) {
            // Builds the same product page URL as onProductInfoClick: API_HOME, a fixed path, the
            // logged-in userId from SPUtils, then the product id.
            StaticWebView.open(this, APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + productId, "", true);
        } else {
            confirmReceived();
        }
    }

    @OnClick(R.id.linearEnterpriseInfo)
    void onEnterpriseInfoClick() {
        // resourceId stays null until a detail has loaded, so a tap before that does nothing.
        if (!TextUtils.isEmpty(resourceId)) {
            EnterpriseDetailActivity.openEnterpriseHomeActivity(this, resourceId, 0);
        }
    }

    @OnClick(R.id.linearProductInfo)
    void onProductInfoClick() {

        // Same guard as the enterprise row. productId is only known after a successful load.
        if (!TextUtils.isEmpty(productId)) {
            StaticWebView.open(this, APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + productId, "", true);
        }
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A deep link with scheme "order" carries the order id as a query parameter. Any other
        // start is treated as internal, through startProductDetail and its extra.
        if (data != null && data.getScheme().equals("order")) {
            if (!SPUtils.share().getBoolean("loginState")) {
                // Without a login the page hands off to LoginUtils.quit and returns before any
                // fetch, so no order data is requested.
                LoginUtils.quit(this, true);
                return;
            }
            //若跳转携带userId，但是与当前登录账号的userId不一致，则提示并不再加载
            String userId = data.getQueryParameter("userId");
            // A missing or empty userId parameter skips this check. A mismatch shows a toast and
            // returns, leaving orderId unset and the detail never fetched.
            if (!TextUtils.isEmpty(userId) && !userId.equals(SPUtils.share().getString("userId"))) {
                ToastUtils.showShort("微信账号和家家互互账号不一致");
                return;
            }
            orderId = data.getQueryParameter("orderId");
        } else {
            //其他情况 - 内部调用
            orderId = intent.getStringExtra("orderId");
        }
        // Both start paths reach this call. If the deep link lacks an orderId parameter, the null
        // id is passed to the request as it is.
        getOrderDetail();
    }

    @Override
    protected void setClickListener() {
    }

    private void getOrderDetail() {
        // The progress indicator shown here is dismissed in both handleSuccess and handleFailed.
        // Cancel and confirm each also show and dismiss their own progress before calling back
        // into this method.
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class).getProductDetail(orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ProductOrderDetail>() {

                    // Runs on the main thread because of observeOn. It reads the service, order,
                    // logistics track and form sections and resets each button, row and label
                    // group, so a reload after cancel or confirm redraws the page from the new
                    // data.
                    @Override
                    public void handleSuccess(ProductOrderDetail productOrderDetail) {
                        dismissProgress();
                        ProductOrderDetail.OrderMsgBean orderMsgBean = productOrderDetail.getOrderMsg();
                        ProductOrderDetail.ServiceMsgBean serviceMsgBean = productOrderDetail.getServiceMsg();
                        ProductOrderDetail.LogisticTrack logisticTrack = productOrderDetail.getLogisticTrack();
                        List<ProductOrderDetail.FormMsgBean> formMsgBeans = productOrderDetail.getFormMsg();
                        ProductOrderDetail.LatestTransportInfo latestTransportInfo = serviceMsgBean.getNewestTracesStrObj();
                        // orderStatus, transationType and logistcsStatus are all stored before the
                        // status switch and the group-buy overrides below, because those steps
                        // read the fields.
                        orderStatus = serviceMsgBean.getOrderStatus();

                        // The user header comes from saved preferences, not from the order
                        // response.
                        ImageLoadUitls.loadHeaderImage(imgUserAvatar, SPUtils.share().getString("portraitUrl"));
                        tvUserName.setText(SPUtils.share().getString("nickName"));
                        tvUserPhone.setText(SPUtils.share().getString("phone"));

                        //区分两种服务类型按钮
                        transationType = orderMsgBean.getTransactionType();
                        //默认：服务状态为取消或退款时，不显示页面按钮区域
                        linearBottom.setVisibility(View.GONE);
                        //是否支持退款
                        int canRefund = orderMsgBean.getCanRefund();
                        // Cancel is made visible at the start of every load, and the branches
                        // below then hide or relabel it. A reload reuses views that an earlier
                        // pass may have hidden, so this reset is needed.
                        tvCancle.setVisibility(View.VISIBLE);
                        //物流状态
                        logistcsStatus = serviceMsgBean.getLogisticsStatus();
                        // For type 1 the confirm button is always hidden. Cancel survives only
                        // when isHwsy is not 1 and orderStatus is 4.
                        if (transationType == 1) {
                            tvConfirmReceived.setVisibility(View.GONE);
                            tvOrderType.setText("预定服务产品");
                            //特定合作商家的产品不能够取消预约
                            if (orderMsgBean.getIsHwsy() == 1) {

                                tvCancle.setVisibility(View.GONE);

                            } else {
                                tvCancle.setText("取消预约");

                            }

                            //预定类型不展示退款政策
                            tvRepayPolicy.setVisibility(View.GONE);
                            if (orderStatus == 4) {
                                linearBottom.setVisibility(View.VISIBLE);
                            } else {
                                tvCancle.setVisibility(View.GONE);
                                linearBottom.setVisibility(View.GONE);
                            }
                        } else if (transationType == 2 || transationType == 3 || transationType == 4) {
                            //已发货时才能显示 【确认收货】按钮
                            if (logistcsStatus == 10 && (orderStatus == 4 || orderStatus == 8 || orderStatus == 9 || orderStatus == 10)) {
                                // Confirm is shown only when logistics is 10 and the status is 4,
                                // 8, 9 or 10. Example: logistics 10 with status 9 shows it;
                                // logistics 0 with status 4 hides it.
                                tvConfirmReceived.setVisibility(View.VISIBLE);
                            } else {
                                tvConfirmReceived.setVisibility(View.GONE);
                            }

                            tvOrderType.setText("购买服务产品");
                            //可退款时才能显示 【申请退款】
                            if (canRefund == 1 && (orderStatus == 4 || orderStatus == 9)) {
                                //特定合作商家的产品不能够申请退款
                                if (orderMsgBean.getIsHwsy() == 1) {

                                    tvCancle.setVisibility(View.GONE);

                                } else {
                                    tvCancle.setText("申请退款");
                                }


                            } else {
                                tvCancle.setVisibility(View.GONE);
                            }

                            // The refund policy text comes from serviceMsg. This branch is also
                            // the only place collageStatus is refreshed.
                            tvRepayPolicy.setVisibility(View.VISIBLE);
                            collageStatus = serviceMsgBean.getCollageStatus();
                            tvRepayPolicy.setVisibility(View.VISIBLE);
                            tvRepayPolicy.setText(serviceMsgBean.getTefundMechanism());

                        }
                        //订单状态
                        //预约类型 预约取消，预约成功 时，标签状态展示要明确包含有预约字眼

                        switch (orderStatus) {
                            // Status codes outside 1 to 11 match no case and keep whatever label
                            // the view already held.
                            case 1:
                                tvOrderStatus.setText("待付款");
                                break;
                            case 2:
                                //预约类型展示 预约取消
                                tvOrderStatus.setText((transationType == 2 || transationType == 3 || transationType == 4) ? "已取消" : "预约取消");
                                break;
                            case 3:
                                tvOrderStatus.setText("付款超时");
                                break;
                            case 4:
                                // Within status 4 the label follows logistics: 0 means paid or
                                // booked, 10 shipped and 20 received. Any other logistics value
                                // sets no text.
                                if (logistcsStatus == 0) {
                                    //预定类型展示 预约成功
                                    tvOrderStatus.setText((transationType == 2 || transationType == 3 || transationType == 4) ? "用户已付款" : "预约成功");

                                } else if (logistcsStatus == 10) {
                                    tvOrderStatus.setText("商家已发货");
                                } else if (logistcsStatus == 20) {
                                    tvOrderStatus.setText("用户已收货");

                                }
                                break;
                            case 5:
                                tvOrderStatus.setText("已申请退款，等待卖家确认");
                                break;
                            case 6:
                                tvOrderStatus.setText("退款审核通过，退款中");
                                break;
                            case 7:
                                tvOrderStatus.setText("退款成功");
                                break;
                            case 8:
                                tvOrderStatus.setText("退款失败");
                                break;
                            case 9:
                                tvOrderStatus.setText("商家退款超时");
                                break;
                            case 10:
                                tvOrderStatus.setText("退款审核被拒，请联系卖家企业");
                                break;
                            case 11:
                                tvOrderStatus.setText("商家已收到退货,退款中");
                                break;
                        }
                        // This block runs after the type and status logic, so its choices override
                        // the labels and buttons set above. Example: collage 1 with status 4
                        // replaces any status text with the share-pending label and hides cancel.
                        if (serviceMsgBean != null) {
                            //1: 拼单类型  待分享
                            if (collageStatus == 1 && orderStatus == 4) {
                                tvConfirmReceived.setVisibility(View.VISIBLE);
                                tvConfirmReceived.setText("邀请好友拼单");
                                tvCancle.setVisibility(View.GONE);
                                tvOrderStatus.setText("待分享");

                            } else if (collageStatus == 2 && orderStatus == 4) {
                                //2: 拼单成功待发货 再次购买 申请退款
                                tvCancle.setVisibility(View.GONE);
                                tvConfirmReceived.setVisibility(View.GONE);

                                //分享送礼来的礼品卡
                                if (transationType == 3) {
                                    tvConfirmReceived.setVisibility(View.VISIBLE);
                                    tvCancle.setVisibility(View.VISIBLE);
                                    tvCancle.setText("查收礼品卡");
                                    tvConfirmReceived.setText("再次购买");

                                } else {

                                    // For a non-gift group buy that succeeded, the logistics
                                    // status picks the pair. 0 gives rebuy plus refund, 10 gives
                                    // confirm receipt plus refund, and 20 gives refund only; the
                                    // confirm button stays hidden from the line above.
                                    if (logistcsStatus == 0) {
                                        tvOrderStatus.setText("拼单成功，已付款");
                                        tvConfirmReceived.setVisibility(View.VISIBLE);
                                        tvCancle.setVisibility(View.VISIBLE);
                                        tvConfirmReceived.setText("再次购买");
                                        tvCancle.setText("申请退款");

                                    } else if (logistcsStatus == 10) {
                                        tvOrderStatus.setText("商家已发货");

                                        tvConfirmReceived.setVisibility(View.VISIBLE);
                                        tvCancle.setVisibility(View.VISIBLE);
                                        tvConfirmReceived.setText("确认收货");
                                        tvCancle.setText("申请退款");

                                    } else if (logistcsStatus == 20) {
                                        tvOrderStatus.setText("用户已收货");
                                        tvCancle.setVisibility(View.VISIBLE);
                                        tvCancle.setText("申请退款");
                                    }
                                }
                            }
                            //不可退款时隐藏申请退款按钮
                            if (orderMsgBean.getCanRefund() != 1 && tvCancle.getText().equals("申请退款")) {
                                // The group-buy branches set the refund label without looking at
                                // canRefund, so this hides it again when canRefund is not 1. The
                                // check matches on label text, so a change to that text above must
                                // be made here as well.
                                tvCancle.setVisibility(View.GONE);
                            }

                            //拼单id
                            groupInfoId = serviceMsgBean.getGroupInfoId();
                            //根据统计的物流条目数，如果大于0条信息，显示物流信息，否则隐藏
                            int countAllLogistics = serviceMsgBean.getCountAllLogistics();
                            // The tracking number is stored on every load for the transport row
                            // click, even when the row ends up hidden.
                            logisticNumber = serviceMsgBean.getLogisticsNumber();
                            if (countAllLogistics >= 1) {//只有在有物流信息的时候，才可以查看物流
                                // Example: a count of 1 shows the row with the latest entry and
                                // hides the view-more button. A count of 3 shows both, and 0 hides
                                // the whole row.
                                relaTransportInfo.setVisibility(View.VISIBLE);
                                if (latestTransportInfo != null) {
                                    tvLatestTransportDate.setText(latestTransportInfo.getAcceptTime());
                                    // The company name and a full-width colon are prefixed only
                                    // when the logistics track is present; otherwise only the
                                    // station text is shown.
                                    tvTransportInfo.setText((logisticTrack != null ? logisticTrack.getLogisticsCompany() + "：" : "") + latestTransportInfo.getAcceptStation());
                                }
                                //物流数量大于一时才展示
                                if (countAllLogistics > 1) {
                                    btnViewMoreTransport.setVisibility(View.VISIBLE);
                                } else {
                                    btnViewMoreTransport.setVisibility(View.GONE);
                                }

                            } else {
                                relaTransportInfo.setVisibility(View.GONE);
                            }
                            //购买数量
                            tvPurchaseCount_ll.setVisibility(View.VISIBLE);
                            // payNum is concatenated with an empty string so the text is set from
                            // a string, not from a resource id.
                            tvPurchaseCount.setText(serviceMsgBean.getPayNum() + "");

                            //购买的选项所属的类型和选项的值
                            tvOptionName.setText(serviceMsgBean.getSpecsDimensionName());
                            tvOptionValue.setText(serviceMsgBean.getSpecsName());

                            resourceId = serviceMsgBean.getResourceId();
                            productId = serviceMsgBean.getProductId();
                            ImageLoadUitls.loadHeaderImage(imgEnterpriseAvatar, serviceMsgBean.getResourceLogo());
                            tvEnterpriseName.setText(serviceMsgBean.getResourceName());

                            // Unlike the enterprise logo, the product image falls back to the
                            // family-service default drawable.
                            ImageLoadUitls.loadHeaderImage(imgProductAvatar, serviceMsgBean.getProductLogo(), R.drawable.img_family_service_default);
                            tvProductName.setText(serviceMsgBean.getProductName());
                            //价格信息
                            tvProductPrice.setText("原价：￥" + serviceMsgBean.getOriginalAmount());
                            tvVipPrice.setText("PLUS价：￥" + serviceMsgBean.getDiscountAmount());
                            //成交价等于原价或者PLUS价
                            tvPriceDealCost.setText("￥" + serviceMsgBean.getPayAmount());
                            // A level of 0 clears the badge and 1 adds the plus icon. Any other
                            // value leaves whatever drawable an earlier load set.
                            int vipType = serviceMsgBean.getVipLevel();
                            if (vipType == 0) {
                                tvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            } else if (vipType == 1) {
                                tvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_plus_mark), null);
                            }
                        }

                        // Order info section: type 1 hides the payment and refund timeline rows,
                        // while types 2 to 4 fill them in.
                        if (orderMsgBean != null) {
                            // Stored here for onConfirmClick and for the gift-card override
                            // further down in this method.
                            serviceProductType = serviceMsgBean.getServiceProductsType();
                            String payWay = null;
                            if (transationType == 1) {
                                linearApplyPayback.setVisibility(View.GONE);
                                linearRealCost.setVisibility(View.GONE);
                                linearPayWay.setVisibility(View.GONE);
                                linearDealNum.setVisibility(View.GONE);
                                linearPaybackApplyPass.setVisibility(View.GONE);
                                linearPaybackSuccessful.setVisibility(View.GONE);
                                linearPaybackFailedTime.setVisibility(View.GONE);
                                linearPaybackRefusedTime.setVisibility(View.GONE);
                                linearPaybackTotal.setVisibility(View.GONE);
                                linearPaybackCardValue.setVisibility(View.GONE);
                                // Example: a timestamp of 0 hides the charge row. A nonzero value
                                // shows the row, titled as the appointment cancel time and
                                // formatted by DateUtil.
                                long timeStamp = orderMsgBean.getCancleOrderAppointTime();
                                //未取消预约时取消预约时间为0
                                if (timeStamp == 0) {
                                    linearCharge.setVisibility(View.GONE);
                                } else {
                                    linearCharge.setVisibility(View.VISIBLE);
                                    tvOrderChargeTitle.setText("取消预约时间");
                                    tvOrderCharge.setText(DateUtil.FormatStringTime2(timeStamp));
                                }

                                // For reservations, the create-time row is retitled and shows the
                                // appointment time rather than a payment time.
                                tvOrderCreateTitle.setText("下单预约时间");
                                tvOrderNo.setText(orderMsgBean.getOrderNumber());
                                tvOrderDealTime.setText(DateUtil.FormatStringTime2(orderMsgBean.getOrderAppointTime()));

                            } else if (transationType == 2 || transationType == 3 || transationType == 4) {
                                //成交信息
                                tvOrderNo.setText(orderMsgBean.getOrderNumber());
                                //预定时间-支付成功时间
                                tvOrderDealTime.setText(DateUtil.FormatStringTime2(orderMsgBean.getPayTime()));
                                //支付Item区(原价或PLUS价格)
                                if (serviceMsgBean.getIsVipPlus() == 1) {
                                    // When isVipPlus is 1 only the PLUS price is listed. Otherwise
                                    // the original and PLUS prices share the row, separated by
                                    // spaces.
                                    tvOrderCharge.setText("PLUS价：￥" + serviceMsgBean.getDiscountAmount());

                                } else {
                                    tvOrderCharge.setText("原价：￥" + serviceMsgBean.getOriginalAmount() + "    " + "PLUS价：￥" + serviceMsgBean.getDiscountAmount());
                                }
                                //成交价等于原价或者PLUS价
                                tvRealCost.setText(("￥" + orderMsgBean.getPayAmount()));
                                int payType = orderMsgBean.getPayType();
                                // Pay types 1, 2, 3 and 5 have labels. Any other value matches no
                                // case and leaves the pay-way text from before.
                                switch (payType) {
                                    case 1:
                                        payWay = "支付宝";
                                        tvPayWay.setText(payWay);

                                        break;
                                    case 2:
                                        payWay = "微信";
                                        tvPayWay.setText(payWay);

                                        break;
                                    case 3:
                                        payWay = "礼品卡";
                                        tvPayWay.setText(payWay);

                                        break;
                                    case 5:
                                        payWay = "网银";
                                        tvPayWay.setText(payWay);

                                        break;
                                }
                                //账单编号
                                tvBillNo.setText(orderMsgBean.getSerialNumber());
                                //申请退款
                                showInfoIfEmpty(linearApplyPayback, tvPaybackApplyTime, DateUtil.FormatStringTime2(orderMsgBean.getApplyRefundTime()));
                                //申请通过
                                showInfoIfEmpty(linearPaybackApplyPass, tvOrderPaybackPassThroughTime, DateUtil.FormatStringTime2(orderMsgBean.getApplyrefundSuccessTime()));
                                //退款成功
                                showInfoIfEmpty(linearPaybackSuccessful, tvPaybackSuccessTime, DateUtil.FormatStringTime2(orderMsgBean.getRefundSuccessTime()));
                                //退款失败
                                showInfoIfEmpty(linearPaybackFailedTime, tvPaybackFailedTime, DateUtil.FormatStringTime2(orderMsgBean.getRefundFailTime()));
                                //退款拒绝
                                showInfoIfEmpty(linearPaybackRefusedTime, tvPaybackRefusedTime, DateUtil.FormatStringTime2(orderMsgBean.getRefundFailTime()));

                                //应付总计
                                showInfoIfEmpty(linearShouldPayTotal, tvShouldPayTotal, "￥" + serviceMsgBean.getAmountCount());
                                // Like the total above, this amount string always begins with a
                                // currency sign, so showInfoIfEmpty never finds it empty and both
                                // rows are shown. The timeline rows above depend on whether
                                // DateUtil returns an empty string.
                                showInfoIfEmpty(linearGiftCard, tvGiftCardPay, "-￥ " + serviceMsgBean.getDeductionAmount());

                                // The refund total and card-value rows follow the approval row.
                                // They appear only when the approval time formatted to a non-empty
                                // string.
                                if (linearPaybackApplyPass.getVisibility() == View.VISIBLE) {
                                    linearPaybackTotal.setVisibility(View.VISIBLE);
                                    linearPaybackCardValue.setVisibility(View.VISIBLE);

                                    tvPaybackAmount.setText("￥" + serviceMsgBean.getAmountCount());
                                    tvPaybackCardValue.setText("-￥ " + serviceMsgBean.getDeductionAmount());

                                } else {
                                    linearPaybackTotal.setVisibility(View.GONE);
                                    linearPaybackCardValue.setVisibility(View.GONE);
                                }
                                // serviceProductType 3 runs after every button decision above, so
                                // it wins. It hides all refund and total rows and forces cancel to
                                // the gift-card label, which the final bottom-bar check then keeps
                                // visible.
                                if (serviceProductType == 3) {
                                    linearApplyPayback.setVisibility(View.GONE);
                                    linearPaybackApplyPass.setVisibility(View.GONE);
                                    linearPaybackSuccessful.setVisibility(View.GONE);
                                    linearPaybackFailedTime.setVisibility(View.GONE);
                                    linearPaybackRefusedTime.setVisibility(View.GONE);
                                    linearPaybackTotal.setVisibility(View.GONE);
                                    linearPaybackCardValue.setVisibility(View.GONE);
                                    linearShouldPayTotal.setVisibility(View.GONE);
                                    linearGiftCard.setVisibility(View.GONE);
                                    linearPaybackTotal.setVisibility(View.GONE);
                                    linearPaybackCardValue.setVisibility(View.GONE);
                                    linearBottom.setVisibility(View.VISIBLE);
                                    tvCancle.setVisibility(View.VISIBLE);
                                    tvCancle.setText("查收礼品卡");

                                }
                            }
                        }


                        // The old rows are cleared first so that a reload after cancel or confirm
                        // does not add the form rows a second time.
                        linearForms.removeAllViews();
                        if (formMsgBeans != null && formMsgBeans.size() > 0) {
                            for (int i = 0; i < formMsgBeans.size(); i++) {
                                ProductOrderDetail.FormMsgBean item = formMsgBeans.get(i);
                                // Each form item gets its own inflated row holding its title and
                                // answer, added in list order. An empty or null list leaves the
                                // section empty.
                                View view = getLayoutInflater().inflate(R.layout.item_order_detail_form, null);
                                TextView tvPre = view.findViewById(R.id.tvPre);
                                TextView tvContent = view.findViewById(R.id.tvContent);
                                tvPre.setText(item.getTitle());
                                tvContent.setText(item.getAnswer());
                                linearForms.addView(view);
                            }
                        }
                        //处理底部区域
                        if (tvCancle.getVisibility() == View.GONE && tvConfirmReceived.getVisibility() == View.GONE) {
                            // The bottom bar's final visibility is decided here from the two
                            // buttons, overriding every earlier linearBottom setting. Example:
                            // both buttons GONE hides the bar; cancel alone shows it.
                            linearBottom.setVisibility(View.GONE);
                        } else {
                            linearBottom.setVisibility(View.VISIBLE);
                        }
                        //设置取消按钮样式
                        if (tvConfirmReceived.getVisibility() == View.VISIBLE) {
                            // Cancel takes the gray outline when confirm sits beside it and the
                            // red outline when it stands alone.
                            tvCancle.setBackground(getResources().getDrawable(R.drawable.shape_round_side_gray_stork));
                            tvCancle.setTextColor(getResources().getColor(R.color.black_999));
                        } else {
                            tvCancle.setBackground(getResources().getDrawable(R.drawable.shape_red_stork_round_side));
                            tvCancle.setTextColor(getResources().getColor(R.color.red_FB5751));
                        }

                    }

                    @Override
                    public void handleFailed(String str, int code) {
                        // On failure the base handler runs, then progress is dismissed. The views
                        // keep whatever the previous load drew.
                        super.handleFailed(str, code);
                        dismissProgress();

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }


    /**
     * Keeps the caller in a static field for the close button until this page finishes. The order
     * id travels as the "orderId" extra that initViews reads.
     */
    public static void startProductDetail(Context fromContext, String orderId) {
        // The caller is kept in a static field so onCloseClick can check its type. A later call
        // from elsewhere replaces it.
        ProductOrderDetailActivity.fromContext = fromContext;
        Intent orderDetail = new Intent(fromContext, ProductOrderDetailActivity.class);
        orderDetail.putExtra("orderId", orderId);
        fromContext.startActivity(orderDetail);

    }

    @Override
    protected void onDestroy() {
        // A destroy without finishing, such as a configuration change, keeps the reference so
        // close still works after the activity is recreated.
        if (isFinishing()) {
            fromContext = null;
        }
        super.onDestroy();
    }

    private void cancleOrder() {
        showProgress();
        // The second argument is 2 for a reservation and 5 otherwise. These are the same numbers
        // the status switch labels as cancelled reservation and refund requested.
        RetrofitUtils.getInstance().getService(CommunityAPI.class).cancleOrder(orderId, transationType == 1 ? 2 : 5)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object o) {
                        dismissProgress();
                        // Success reloads the detail so the status, buttons and timeline show the
                        // new state.
                        getOrderDetail();
                    }

                    @Override
                    public void handleFailed(String str, int code) {
                        super.handleFailed(str, code);
                        dismissProgress();

                    }
                });
    }

    /**
     * 如果字符串的值为空，隐藏该选项
     *
     * @param linearOptionGone 需要隐藏的view
     * @param valueGone        隐藏的view对应的值
     */
    private void showInfoIfEmpty(LinearLayout linearOptionGone, TextView valueGone, String values) {
        // A null or empty value hides the row. Otherwise the row is shown and the value written,
        // so the row's visibility always follows the latest call.
        if (TextUtils.isEmpty(values)) {
            linearOptionGone.setVisibility(View.GONE);
        } else {
            linearOptionGone.setVisibility(View.VISIBLE);
            valueGone.setText(values);
        }
    }

    private void confirmReceived() {
        showProgress();
        // The second argument is passed as null; only the order id identifies the receipt.
        RetrofitUtils.getInstance().getService(CommunityAPI.class).confirmReceiveService(orderId, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        // A positive result counts as success and reloads the page. Zero or less
                        // shows a short failure toast and leaves the page as it was.
                        if (integer > 0) {
                            getOrderDetail();
                        } else {
                            ToastUtils.showShort("失败");
                        }
                    }

                    @Override
                    public void handleFailed(String str, int code) {
                        super.handleFailed(str, code);
                        dismissProgress();
                    }
                });
    }

}
