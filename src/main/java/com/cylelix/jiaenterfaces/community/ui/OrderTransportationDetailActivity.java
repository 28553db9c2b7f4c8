/*
 * Shows the shipment detail screen for one order. open() starts it with a logistics code and order
 * id, and the record is fetched on an IO thread. On the main thread the record fills the header,
 * the title, the bottom action bar and the tracking list. The user can copy the tracking number,
 * fold the address and the track list, cancel the order or confirm receipt. A successful cancel or
 * a positive confirm result re-runs the same fetch, so the screen is redrawn from a fresh record
 * rather than patched locally. transationId and transationType are set only by a successful fetch
 * and are later read by the click handlers.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.TrackAdapter;
import com.cylelix.jiaenterfaces.community.bean.OrderTransformInfoBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderTransportationDetailActivity extends BaseActivity {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.imgAvatar)
    EaseImageView imgAvatar;
    @BindView(R.id.tvTransportCompanyName)
    TextView tvTransportCompanyName;
    @BindView(R.id.tvTransportId)
    TextView tvTransportId;
    @BindView(R.id.tvCopy)
    ImageView tvCopy;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvReceiverAddr)
    TextView tvReceiverAddr;
    @BindView(R.id.tvCollapse)
    TextView tvCollapse;
    @BindView(R.id.recyclerOrderFlow)
    RecyclerView recyclerOrderFlow;
    @BindView(R.id.tvConfirmReceived)
    TextView tvConfirmReceived;
    @BindView(R.id.tvReturnPay)
    TextView tvReturnPay;
    @BindView(R.id.relaBottom)
    RelativeLayout relaBottom;
    @BindView(R.id.tvExpand)
    TextView tvRecyclerExpand;

    /**
     * Whether the receiver address shows in full; it starts false, matching the one-line state set
     * after a load finds a wrapping address.
     */
    private boolean isExpand;
    /**
     * Whether the adapter is in expanded mode; it starts false, so the list begins folded.
     */
    private boolean recyclerExpand;

    /**
     * Tracking number taken from the last response; it stays null until the first fetch succeeds,
     * so copy and confirm before then use null.
     */
    private String transationId;

    /**
     * Backing list shared with the adapter; refreshes clear and refill it in place so the adapter
     * keeps the same reference.
     */
    private List<OrderTransformInfoBean.DataMapBean._$0Bean.TrackListBean> trackList;
    private TrackAdapter adapter;
    /**
     * logisticCode and orderId come from the intent extras; orderId is then overwritten by each
     * response's order id.
     */
    private String logisticCode;
    private String orderId;

    /**
     * Set by initBottomButton and read by cancleOrder to pick the cancel type code.
     */
    private int transationType;//交易类型

    /**
     * Reachable only while tvCollapse is visible, which happens after a load finds the address
     * wrapping past one line; each tap flips between one line and full text and relabels the
     * toggle.
     */
    @OnClick(R.id.tvCollapse)
    void onClapseClick() {
        isExpand = !isExpand;
        tvReceiverAddr.setSingleLine(!isExpand);
        tvCollapse.setText(isExpand ? "收起" : "展开");
    }

    /**
     * Flips the adapter's expanded mode, then swaps the label and the end-side arrow to match: the
     * up arrow when expanded, the down arrow when folded.
     */
    @OnClick(R.id.tvExpand)
    void onExpandeClick() {
        recyclerExpand = !recyclerExpand;
        adapter.changeExpand(recyclerExpand);
        if (recyclerExpand) {
            tvRecyclerExpand.setText("收起");
            tvRecyclerExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_black_arrow_up), null);
        } else {
            tvRecyclerExpand.setText("展开");
            tvRecyclerExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_down), null);
        }
    }

    @OnClick(R.id.tvReturnPay)
    void onReturnPayClick() {
        //取消订单
        cancleOrder(orderId);
    }

    @OnClick(R.id.tvConfirmReceived)
    void onConfirmReceivedClick() {
        confirmReceive(orderId, transationId);
    }

    @OnClick(R.id.tvCopy)
    void onCopyClick() {
        // Copies transationId itself, not the tvTransportId text, so the label prefix shown on
        // screen is not included.
        Utils.copyStr(this, transationId, "单号已复制到粘贴板");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_transport_detail;
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * The empty list and the adapter are bound before the fetch, so the callback only has to
     * refill the list and notify; then the extras are read and the first load starts.
     */
    @Override
    protected void initViews() {
        trackList = new ArrayList<>();

        adapter = new TrackAdapter(this, trackList);
        recyclerOrderFlow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerOrderFlow.setItemAnimator(new DefaultItemAnimator());
        recyclerOrderFlow.setAdapter(adapter);

        logisticCode = getIntent().getStringExtra("logisticCode");
        orderId = getIntent().getStringExtra("orderId");
        getOrderTransportationInfo();
    }

    /**
     * The extra keys written here must match the ones initViews reads.
     */
    public static void open(Context context, String logisticCode, String orderId) {
        Intent intent = new Intent(context, OrderTransportationDetailActivity.class);
        intent.putExtra("logisticCode", logisticCode);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Runs on first open and again after a successful cancel or confirm; the progress indicator
     * shown here is dismissed in both callbacks.
     */
    private void getOrderTransportationInfo() {
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class).getOrderTransportSpots(logisticCode, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<OrderTransformInfoBean.DataMapBean._$0Bean>() {
                    @Override
                    public void handleSuccess(OrderTransformInfoBean.DataMapBean._$0Bean bean) {
                        dismissProgress();
                        // A null bean dismisses progress but leaves every view unchanged.
                        if (bean != null) {
                            ImageLoadUitls.loadHeaderImage(imgAvatar, bean.getGoodsCoverUrl());
                            transationId = bean.getLogisticCode();
                            orderId = bean.getOrderId();
                            tvTransportCompanyName.setText(bean.getLogisticsCompany());
                            tvTransportId.setText("快递单号：" + transationId);
                            tvOrderId.setText("订单编号：" + bean.getOrderNumber());
                            tvReceiverAddr.setText(bean.getShippingAddress());
                            // The signed-for title appears only when state equals 3; any other
                            // value, including 0, shows the in-transit title.
                            if (bean.getState() != 3) {
                                titleView.setTitleText("运输中");
                            } else {
                                titleView.setTitleText("已签收");
                            }
                            initBottomButton(bean);
                            // A wrapping address is folded to one line and its toggle is shown; a
                            // one-line address hides the toggle.
                            if (tvReceiverAddr.getLineCount() > 1) {
                                //大于一行
                                tvReceiverAddr.setSingleLine(true);
                                tvCollapse.setVisibility(View.VISIBLE);
                            } else {
                                tvCollapse.setVisibility(View.GONE);
                            }
                            // This local list shadows the field, hence the qualified
                            // this.trackList below; a null list from the server empties the shown
                            // track.
                            List<OrderTransformInfoBean.DataMapBean._$0Bean.TrackListBean> trackList = bean.getTrackList();
                            OrderTransportationDetailActivity.this.trackList.clear();
                            if (trackList != null) {
                                OrderTransportationDetailActivity.this.trackList.addAll(trackList);
                            }
                            adapter.notifyDataSetChanged();
                            // With no track entries, the expand toggle is hidden because there is
                            // nothing to unfold.
                            if (OrderTransportationDetailActivity.this.trackList.size() == 0) {
                                tvRecyclerExpand.setVisibility(View.GONE);
                            } else {
                                tvRecyclerExpand.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Chooses the bottom actions from the response codes and stores the transaction type. For
     * example, transactionType 2, canRefund 1, orderStatus 9 and isHwsy 0 show the cancel button,
     * and logisticsStatus 10 with orderStatus 8 shows confirm-receipt. Each button's visibility is
     * set on every call, so a reload can hide a button that was shown before.
     */
    private void initBottomButton(OrderTransformInfoBean.DataMapBean._$0Bean bean) {
        int logisticsStatus = bean.getLogisticsStatus();
        transationType = bean.getTransactionType();
        int canRefund = bean.getCanRefund();
        int orderStatus = bean.getOrderStatus();
        int isHwsy = bean.getIsHwsy();
        if (transationType == 2 && canRefund == 1 && (orderStatus == 4 || orderStatus == 9) && isHwsy != 1) {
            tvReturnPay.setVisibility(View.VISIBLE);
        } else {
            tvReturnPay.setVisibility(View.GONE);
        }
        if (logisticsStatus == 10 && (orderStatus == 4 || orderStatus == 8 || orderStatus == 9 || orderStatus == 10)) {
            tvConfirmReceived.setVisibility(View.VISIBLE);
        } else {
            tvConfirmReceived.setVisibility(View.GONE);
        }

        // The bar is hidden only when both buttons are hidden, so a single visible action still
        // gets its bar.
        if (tvReturnPay.getVisibility() == View.GONE && tvConfirmReceived.getVisibility() == View.GONE) {
            relaBottom.setVisibility(View.GONE);
        } else {
            relaBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends cancel type 2 when transationType is 1 and 5 for any other value, including 0 before
     * any response. On success it reloads so the buttons and title reflect the new order state;
     * failures go only to the base handler.
     */
    private void cancleOrder(String orderId) {
        RetrofitUtils.getInstance().getService(CommunityAPI.class).cancleOrder(orderId, transationType == 1 ? 2 : 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object result) {
                        ToastUtils.showShort("订单取消成功");
                        getOrderTransportationInfo();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    private void confirmReceive(String orderId, String transationId) {
        RetrofitUtils.getInstance().getService(CommunityAPI.class).confirmReceiveService(orderId, transationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer result) {
                        // The server returns a count. Any value above zero counts as confirmed and
                        // reloads the screen; zero or less only shows the failure toast.
                        if (result > 0) {
                            ToastUtils.showShort("已确认收货");
                            getOrderTransportationInfo();
                        } else {
                            ToastUtils.showShort("失败");
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }
}
