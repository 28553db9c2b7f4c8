/*
 * Lets a user request a refund for an activity order. It loads the refund reasons and the order
 * details as two independent requests, shows the order's prices and status, and submits the chosen
 * reason. reasonPosition indexes into both reasonItems and reasons, so the two lists must keep the
 * same length and order. A successful submission sets RESULT_OK and shows a one-button dialog.
 * That dialog broadcasts an order refresh, opens the order detail and finishes, and later commits
 * are refused.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.OrderDetailBean;
import com.cylelix.jiaenterfaces.community.bean.ReasonBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyRefundActivity extends BaseActivity {
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.imgCourseAvatar)
    EaseImageView imgAvatar;
    @BindView(R.id.tvCourceName)
    TextView tvOrderName;

    @BindView(R.id.tvOriginPrice)
    TextView tvOriginPrice;
    @BindView(R.id.tvPlusPrice)
    TextView tvPlusPrice;
    @BindView(R.id.tvDealPrice)
    TextView tvDealPrice;
    @BindView(R.id.tvReason)
    TextView tvReason;

    /**
     * Built on the first open of the chooser; it stays null until then.
     */
    private OptionsPickerView typePicker;
    /**
     * Index of the chosen reason in both reasons and reasonItems. -1 means none, which
     * onCommitRefund rejects; the reasons response sets it to 0 when the list is non-empty.
     */
    private int reasonPosition = -1;
    /**
     * Read from the "orderId" intent extra and sent with both the detail request and the cancel
     * request.
     */
    private String orderId;
    private CheckDialog checkDialog;
    /**
     * Set once the refund call succeeds, after which commit taps only show a toast and send
     * nothing.
     */
    private boolean hasCompleteRefund;

    @OnClick(R.id.imgSelectReason)
    void onSelectReason() {
        showBottomChooser();
    }

    @OnClick(R.id.tvCommit)
    void onCommitRefund() {
        // Checks run in this order: an already accepted refund, then a missing reason, then the
        // request. applyDrawback has its own in-flight guard for taps made while a request is
        // pending.
        if (hasCompleteRefund) {
            ToastUtils.showShort("退款申请已提交");
            return;
        }
        if (reasonPosition == -1) {
            ToastUtils.showShort(R.string.select_refund_reason);
            return;
        }
        applyDrawback();
    }

    /**
     * Replaced by the response list when the reasons request succeeds, and it may become null if
     * that list is null.
     */
    private List<ReasonBean.ReasonItem> reasonItems;
    /**
     * Display names parallel to reasonItems: reasons.get(i) is the name of reasonItems.get(i). The
     * picker receives this list directly.
     */
    private List<String> reasons;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("orderId");
        // Both lists exist before init() starts the requests, so the picker and the response
        // handler start from empty lists rather than null.
        reasonItems = new ArrayList<>();
        reasons = new ArrayList<>();
        init();
    }

    @Override
    protected void setClickListener() {
        titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityActivity.closeModule(ApplyRefundActivity.this, true);
            }
        });
    }

    /**
     * Starts the screen with request code 10, so the caller can watch for the RESULT_OK set after
     * a successful submission.
     */
    public static void openApplyRefundActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ApplyRefundActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 10);
    }

    private void init() {
        // Neither request waits for the other, and both deliver on the main thread. The reasons
        // result feeds the picker and reasonPosition, and the detail result fills the order views.
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getRefundReasons(APIConstance.API_COMMUNITY + "/course/activity/order/refund/reason/list", SPUtils.share().getString("userId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ReasonBean>() {
                    @Override
                    public void handleSuccess(ReasonBean reasonBean) {
                        // The assignment happens before the null check, so a null list clears
                        // reasonItems but leaves reasons and reasonPosition as they were.
                        reasonItems = reasonBean.getRefundReasonList();
                        if (reasonItems != null) {
                            // Cleared first so that a repeated response does not append duplicate
                            // names.
                            reasons.clear();
                            for (int i = 0; i < reasonItems.size(); i++) {
                                ReasonBean.ReasonItem reasonItem = reasonItems.get(i);
                                reasons.add(reasonItem.getName());
                            }
                            // Preselects the first reason when there is one; from here on
                            // onCommitRefund accepts a commit without an explicit pick.
                            reasonPosition = reasonItems.isEmpty() ? -1 : 0;
                            // the picker is created lazily on first open and then reads the reasons itself
                            if (typePicker != null) {
                                typePicker.setPicker(reasons);
                                typePicker.setSelectOptions(reasonPosition);
                            }
                        }
                    }

                });
        CommunityMoudel.getService()
                .getOrderDetail(APIConstance.API_COMMUNITY + "/course/activity/order/detail", orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<OrderDetailBean>() {
                    @Override
                    public void handleSuccess(OrderDetailBean response) {
                        dismissProgress();
                        // A missing body or order leaves every order view as laid out.
                        if (null == response || response.getOrder() == null) {
                            return;
                        }
                        OrderDetailBean.OrderBean orderBean = response.getOrder();
                        tvOrderNo.setText(getString(R.string.text_order_num) + orderBean.getOrderNumber());
                        ImageLoadUitls.loadHeaderImage(imgAvatar, orderBean.getCoverPic());
                        tvOrderName.setText(orderBean.getActivityName());
                        tvOriginPrice.setText("原价 ￥：" + orderBean.getOriginalAmount());
                        // An ifDiscount of 1 shows the PLUS price row; any other value hides it.
                        if (orderBean.getIfDiscount() == 1) {
                            tvPlusPrice.setVisibility(View.VISIBLE);
                            tvPlusPrice.setText("PLUS价 ￥：" + orderBean.getDiscountAmount());
                        } else {
                            tvPlusPrice.setVisibility(View.GONE);
                        }
                        tvDealPrice.setText("￥" + orderBean.getPayAmount());
                        // Maps the numeric status to a label. A status outside 1 to 8 matches no
                        // case and leaves tvOrderStatus unchanged.
                        switch (orderBean.getOrderStatus()) {
                            case 1: {
                                tvOrderStatus.setText("待付款");
                                break;
                            }
                            case 2: {
                                tvOrderStatus.setText("已取消");
                                break;
                            }
                            case 3: {
                                tvOrderStatus.setText("去付款");
                                break;
                            }
                            case 4: {
                                tvOrderStatus.setText("已完成");
                                break;
                            }
                            case 5: {
                                tvOrderStatus.setText("退款受理中");
                                break;
                            }
                            case 6: {
                                tvOrderStatus.setText("退款受理中，商家同意");
                                break;
                            }
                            case 7: {
                                tvOrderStatus.setText("退款成功");
                                break;
                            }
                            case 8: {
                                tvOrderStatus.setText("退款失败");
                                break;
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String errorMessage, int errorCode) {
                        super.handleFailed(errorMessage, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * The first call builds the picker over the current reasons, and later calls move its
     * selection to reasonPosition. For example, when three reasons load, reasonPosition becomes 0;
     * picking the third sets it to 2 and shows that name in tvReason.
     */
    private void showBottomChooser() {
        //条件选择器
        if (typePicker == null) {
            typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Only the first column is used, and it indexes reasons, the same list passed
                    // to setPicker.
                    reasonPosition = options1;
                    tvReason.setText(reasons.get(options1));
                }
            }).build();
            typePicker.setPicker(reasons);
        } else {
            if (reasonPosition != -1) {
                typePicker.setSelectOptions(reasonPosition);
            }
        }
        // Avoids calling show() again when the picker is already on screen and the selector is
        // tapped once more.
        if (!typePicker.isShowing()) {
            typePicker.show();
        }
    }

    /**
     * True while the cancel request is in flight; both the success and the failure handler reset
     * it.
     */
    private boolean isLoading;

    /**
     * Sends orderId, the literal "5", and the chosen reason's id and name. It needs reasonPosition
     * to be a valid index into both lists, which holds because onCommitRefund rejects -1 before
     * calling this.
     */
    private void applyDrawback() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .cancelPay(APIConstance.API_COMMUNITY + "/course/activity/order/cancel", orderId, "5", reasonItems.get(reasonPosition).getId(), reasons.get(reasonPosition))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object response) {
                        dismissProgress();
                        // The result is recorded now and reaches the caller once the dialog's
                        // button finishes this screen.
                        setResult(RESULT_OK);
                        showCheckDialog();
                        isLoading = false;
                        hasCompleteRefund = true;
                    }

                    @Override
                    public void handleFailed(String errorMessage, int errorCode) {
                        dismissProgress();
                        super.handleFailed(errorMessage, errorCode);
                        isLoading = false;
                    }
                });

    }

    /**
     * The dialog is built once and reused. Its confirm button posts TYPE_REFRESH_COURSE_ORDERS,
     * opens the order detail for orderId with 0, and then finishes this screen.
     */
    private void showCheckDialog() {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setMessageText(getString(R.string.hint), "退款申请提交成功，请耐心等待活动发布方的受理结果。", getString(R.string.text_view_order), null);
            // With cancel hidden, confirm is the dialog's only button.
            checkDialog.setCancleVisible(false);
            checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    checkDialog.dismiss();
                    EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_COURSE_ORDERS, null));
                    MyOrderDetailActivity.open(ApplyRefundActivity.this, 0, orderId);
                    finish();
                }
            });
        }
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }
}
