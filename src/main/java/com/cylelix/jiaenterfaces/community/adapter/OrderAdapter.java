/*
 * A RecyclerView adapter for the user's activity orders. Each row shows the order number, status
 * text, cover, prices and the amount paid, plus action buttons whose visibility depends on the
 * order status. A throttled row tap opens the order detail. The lower button either cancels an
 * unpaid order through the API and then asks OrderLinstener to refresh, or opens the refund form
 * for a completed order. The pay button fetches signed payment data and hands it to WeChat or
 * Alipay, depending on the order's payType.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.AliPayReq;
import com.cylelix.jiaenterfaces.community.bean.OrderBean;
import com.cylelix.jiaenterfaces.community.ui.ApplyRefundActivity;
import com.cylelix.jiaenterfaces.community.ui.MyOrderDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.pay.AlipayThread;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.jakewharton.rxbinding4.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {
    private List<OrderBean> orders ;
    private Context context ;
    private LayoutInflater inflater ;
    private OrderLinstener linstener ;
    /**
     * Created lazily the first time a WeChat payment response arrives, then reused for every later
     * payment.
     */
    private IWXAPI iwxapi ;
    public OrderAdapter(Context context ,List<OrderBean> orders,OrderLinstener linstener){
        this.context =context ;
        this.orders =orders ;
        this.linstener =linstener ;
        inflater =LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =inflater.inflate(R.layout.item_my_order, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int i) {
        final OrderBean orderBean =orders.get(i);
        holder.tvOrderNo.setText("订单号：" + orderBean.getOrderNumber());
        //1 待付款 2 已取消 3 付款超时 4 已完成 5 退款受理中 6 退款受理中，商家同意 7 退款成功 8 退款失败 9 商家退款超时
        final int orderStatus =orderBean.getOrderStatus();
        // Turns the numeric status into its display label with getOrderStatus.
        String status =getOrderStatus(orderStatus);
        holder.tvOrderStatus.setText(status);
        String icon =orderBean.getCoverPic();
        if (!TextUtils.isEmpty(icon)){
            ImageLoadUitls.loadHeaderImage(holder.imgOrderCover ,icon);
        }else {
            holder.imgOrderCover.setImageDrawable(null);
        }
        holder.tvOrderName.setText(orderBean.getActivityName());
        final Double realPay =orderBean.getPayAmount();
        holder.tvOrderPrice.setText("原价￥"+orderBean.getChargeAmount());
        // The PLUS price line appears only when ifDiscount is 1. Otherwise it is INVISIBLE, so it
        // still takes up its space in the layout.
        if (orderBean.getIfDiscount() ==1){
            holder.tvPlusPrice.setVisibility(View.VISIBLE);
            holder.tvPlusPrice.setText("PLUS价：" + orderBean.getDiscountAmount());
        }else {
            holder.tvPlusPrice.setVisibility(View.INVISIBLE);
        }
        holder.tvDiscountPrice.setText("￥"+ realPay);
        // Reset on every bind because holders are recycled; only a status 1 order makes it visible
        // again.
        holder.tvPay.setVisibility(View.GONE);
        // Status 1 shows both pay and cancel, and status 3 shows cancel only. In both cases the
        // lower button reads "取消订单".
        if (orderStatus ==1 || orderStatus ==3){
            if (orderStatus ==1){
                holder.tvPay.setVisibility(View.VISIBLE);
            }
            holder.tvDrawback.setVisibility(View.VISIBLE);
            holder.tvDrawback.setText("取消订单");
        }else if (orderBean.getOrderStatus() ==4){//已完成
            // For a completed order, the refund button is hidden when nothing was paid. When an
            // amount was paid, it shows only while attendanceStatus is 0.
            if (realPay ==0){
                holder.tvDrawback.setVisibility(View.GONE);
            }else {
                if (orderBean.getAttendanceStatus() ==0){
                    holder.tvDrawback.setVisibility(View.VISIBLE);
                    holder.tvDrawback.setText("申请退款");
                }else {
                    holder.tvDrawback.setVisibility(View.GONE);
                }
            }
        }else {
            // Every other status hides the lower button but keeps its space in the layout.
            holder.tvDrawback.setVisibility(View.INVISIBLE);
        }
        holder.tvRealPay.setText("实付金额：￥"+realPay);
        // 使用rxbind 防止快速点击
        RxView.clicks(holder.itemView).throttleFirst(1000 , TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Opens the order detail for a result with request code 11, so the context
                        // must be an Activity.
                        MyOrderDetailActivity.open((Activity) context,11 ,orderBean.getOrderId());
                    }
                });
        holder.tvDrawback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses the action from the status captured at bind time. Status 4 gives "5",
                // which opens the refund form. Any other status where the button shows, such as 1,
                // gives "2", which is sent as a cancellation.
                String action =orderStatus ==4 ? "5" : "2" ; //未支付
                if (action.endsWith("5")){
                    ApplyRefundActivity.openApplyRefundActivity((Activity) context,orderBean.getOrderId());
                }else {
                    applyDrawback(orderBean.getOrderId(),action);
                }
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the order's payType, so the payment route is chosen by the server's data,
                // not by the user.
                getPayInfo(orderBean.getOrderId() ,orderBean.getPayType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
    public static class OrderHolder extends RecyclerView.ViewHolder{
        private TextView tvOrderNo, tvOrderStatus,
                tvOrderName,tvOrderPrice,tvPlusPrice,tvDiscountPrice,tvRealPay,tvDrawback,tvPay;
        private EaseImageView imgOrderCover ;
        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNo =itemView.findViewById(R.id.tvOrderNo);
            tvOrderStatus =itemView.findViewById(R.id.tvOrderStatus);
            imgOrderCover =itemView.findViewById(R.id.imgOrderCover);
            tvOrderName =itemView.findViewById(R.id.tvOrderName);
            tvOrderPrice =itemView.findViewById(R.id.tvPrice);
            tvPlusPrice =itemView.findViewById(R.id.tvPlusPrice);
            tvDiscountPrice =itemView.findViewById(R.id.tvDiscountPrice);
            tvDrawback =itemView.findViewById(R.id.tvReturnPay);
            tvRealPay =itemView.findViewById(R.id.tvRealPay);
            tvPay =itemView.findViewById(R.id.tvPay);
        }
    }
    /**
     * Posts the order id and action code to the cancel endpoint, with the two trailing arguments
     * left null. On success the listener reloads the list, so the row's new status comes from the
     * server.
     */
    private void applyDrawback(String orderId ,String action){
        if (context instanceof  BaseActivity){
            ((BaseActivity) context).showProgress();
        }
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .cancelPay(APIConstance.API_COMMUNITY+"/course/activity/order/cancel",orderId ,action,null,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object data) {
                        if (context instanceof BaseActivity){
                            ((BaseActivity) context).dismissProgress();
                        }
                        linstener.refresh();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        if (context instanceof BaseActivity){
                            ((BaseActivity) context).dismissProgress();
                        }
                    }
                });
    }
    private void getPayInfo(String orderId ,int payType){
        // Without an order id no request is made.
        if (TextUtils.isEmpty(orderId)) return;
        // A payType of 0 goes to WeChat and 1 goes to Alipay; any other value does nothing.
        if (payType ==0){//微信支付
            CommunityMoudel.getService().getWXPayInfo(APIConstance.API_COMMUNITY +"/activity/wxPay/appPay",orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<PayReq>() {
                        @Override
                        public void handleSuccess(PayReq data) {
                            if (iwxapi ==null){
                                // The WeChat API is created with the app id from the WEIXIN_ID
                                // string resource.
                                iwxapi = WXAPIFactory.createWXAPI(context,context.getString(R.string.WEIXIN_ID));
                            }
                            // Passes the server-signed PayReq to the WeChat app. No result is
                            // handled in this adapter.
                            iwxapi.sendReq(data);
                        }

                        @Override
                        public void handleFailed(String msg, int code) {
                            super.handleFailed(msg, code);
                        }
                    });
        }else if (payType ==1){
            RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getCourseAlipayOrder(APIConstance.API_COMMUNITY+"/activity/alipay/pay" ,orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<AliPayReq>() {
                        @Override
                        public void handleSuccess(AliPayReq data) {
                            // The payBody string from the server is the order info passed to
                            // AlipayThread, which is started on its own thread with the context as
                            // an Activity.
                            String orderInfo = data.getPayBody();
                            AlipayThread thread  = new AlipayThread((Activity)  context,orderInfo);
                            thread.start();
                        }

                        @Override
                        public void handleFailed(String msg, int code) {
                            super.handleFailed(msg, code);
                        }
                    });
        }
    }
    /**
     * Maps status codes 1 to 9 to their Chinese labels and returns null for any other code.
     */
    private String getOrderStatus(int orderStatus){
        String status =null ;
        switch (orderStatus){
            case 1 :
                status ="待付款";
                break;
            case 2 :
                status ="已取消";
                break;
            case 3 :
                status ="付款超时";
                break;
            case 4 :
                status ="已完成";
                break;
            case 5 :
                status ="退款受理中";
                break;
            case 6 :
                status ="退款受理中,商家同意";
                break;
            case 7 :
                status ="退款成功";
                break;
            case 8 :
                status ="退款失败";
                break;
            case 9 :
                status ="商家退款超时";
                break;
        }
        return status ;
    }
    /**
     * Called after a successful cancellation so the owner can reload the orders.
     */
    public interface OrderLinstener{
        void refresh();
    }
}
