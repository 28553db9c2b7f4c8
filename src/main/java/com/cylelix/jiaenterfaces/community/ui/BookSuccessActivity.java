/*
 * Shows the result screen after an order is booked or paid. It reads the order id and type from
 * the intent, posts TYPE_RELOAD_PRODUCT_COMMENT_DETAIL, and fetches the order to pick booking or
 * payment wording. A transaction type of 1 shows the booking texts with the appointment time, and
 * any other type shows the payment texts with the pay time. The view-order button opens the
 * service or goods order detail according to orderType, then closes this screen.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.ProductOrderDetail;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class BookSuccessActivity extends BaseActivity {
    @BindView(R.id.tvSuccessHint)
    TextView tvSuccessHint;
    @BindView(R.id.tvViewOrder)
    TextView tvViewOrder;
    @BindView(R.id.tvBookType)
    TextView tvBookType;
    @BindView(R.id.tvBookTime)
    TextView tvBookTime;
    private String orderId;
    /**
     * 0 selects the service order detail and 1 the goods order detail; it defaults to 0 when the
     * extra is missing.
     */
    private int orderType;

    @OnClick(R.id.llBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.tvFinish)
    void onFinishClick() {
        // Opens the family service screen with true; unlike the other two buttons, this one does
        // not finish the current screen.
        FamilyServiceActivity.open(this, true);
    }

    @OnClick(R.id.tvViewOrder)
    void onClickViewOrder() {
        // An orderType other than 0 or 1 opens nothing but still finishes this screen.
        if (orderType == 0) {
            //服务订单
            ProductOrderDetailActivity.startProductDetail(this, orderId);
        } else if (orderType == 1) {
            //实物订单
            GoodOrderDetailActivity.startProductDetail(BookSuccessActivity.this, orderId);
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_success;
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        orderType = intent.getIntExtra("orderType", 0);
        getOrderDetail();
        // Posted on each creation of the screen, before the order details arrive.
        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_RELOAD_PRODUCT_COMMENT_DETAIL, null));
    }

    /**
     * The extra keys "orderId" and "orderType" must match the ones read in initViews.
     */
    public static void openActivity(Context context, String orderId, int orderType) {
        Intent intent = new Intent(context, BookSuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    private void getOrderDetail() {
        // The spinner is dismissed in both the success and the failure handler.
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getProductDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ProductOrderDetail>() {
                    @Override
                    public void handleSuccess(ProductOrderDetail response) {
                        dismissProgress();
                        // Only the transaction type and one time field of orderMsg are used; which
                        // time is shown depends on the branch below.
                        ProductOrderDetail.OrderMsgBean orderMsg = response.getOrderMsg();
                        if (orderMsg.getTransactionType() == 1) {
                            //表示为预约
                            tvSuccessHint.setText(R.string.book_success);
                            tvViewOrder.setText(R.string.text_check_booked_order);
                            tvBookType.setText(R.string.text_book_order_commit_time);
                            tvBookTime.setText(DateUtil.FormatStringTime2(orderMsg.getOrderAppointTime()));
                        } else {
                            //普通的
                            tvSuccessHint.setText(R.string.text_pay_successfully);
                            tvViewOrder.setText(R.string.text_view_order);
                            tvBookType.setText(R.string.text_order_commit_time);
                            tvBookTime.setText(DateUtil.FormatStringTime2(orderMsg.getPayTime()));
                        }
                    }

                    @Override
                    public void handleFailed(String errorMessage, int errorCode) {
                        dismissProgress();
                        super.handleFailed(errorMessage, errorCode);
                    }
                });
    }
}
