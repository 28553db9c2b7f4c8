/*
 * Shows the user's orders from a list of MyOrder.ListBean in item_my_orders rows and forwards row
 * actions to an OrderListener set by the caller. Each bind maps the order status to a status label
 * and to the visibility of the pay bar. It then fills the type label, avatar, name, original
 * amount and introduction, and attaches three click handlers. The cancel and pay buttons report
 * the order id, plus the business id for pay, to the listener. A click on the row itself either
 * reports a pay action or shows a toast, depending on the status. With no listener set, button
 * clicks do nothing.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.MyOrder;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.OrderHolder> {

    private List<MyOrder.ListBean> orders;
    private Context context;
    private LayoutInflater inflater;
    private OrderListener listener;

    /**
     * Callback for the row actions: onCancelOrder gets the order id, and onPay gets the order id
     * plus the business id.
     */
    public interface OrderListener {
        void onCancelOrder(String orderId);

        void onPay(String orderId, String businessId);
    }

    public OrderListener getListener() {
        return listener;
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    /**
     * The inflater is created once from the given context and reused for every row.
     */
    public MyOrderAdapter(Context context, List<MyOrder.ListBean> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_my_orders, viewGroup, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder orderHolder, int i) {
        final MyOrder.ListBean order = orders.get(i);
        int orderStatus = order.getOrderStatus();
        // 2: waiting for payment, 1: paid, -1 / 3: cancelled, 4: out of date
        if (orderStatus == 2) {
            orderHolder.relaToPay.setVisibility(View.VISIBLE);
            orderHolder.tvToCost.setText("￥" + order.getPayAmount());
            orderHolder.tvOrderStatus.setText(R.string.to_be_paied);
        } else {
            orderHolder.relaToPay.setVisibility(View.GONE);
            // For a status other than -1, 1, 3 or 4, the status label is not written here, so it
            // keeps whatever text it last had.
            if (orderStatus == -1 || orderStatus == 3) {
                orderHolder.tvOrderStatus.setText(R.string.text_cancled);
            } else if (orderStatus == 1) {
                orderHolder.tvOrderStatus.setText(R.string.text_payed);
            } else if (orderStatus == 4) {
                orderHolder.tvOrderStatus.setText(R.string.text_experiod);
            }
        }

        // Only order type 2 writes the type label. For any other type the label is cleared.
        if (order.getOrderType() == 2) {
            orderHolder.tvOrderType.setText("付费圈子");
        } else {
            orderHolder.tvOrderType.setText("");
        }

        // The avatar address is the API_FILE prefix joined directly to the order's portrait path.
        ImageLoadUitls.loadHeaderImage(orderHolder.imgAvatar, APIConstance.API_FILE + order.getPortraitUrl());
        orderHolder.tvOrderName.setText(order.getName());
        // The cost line uses the original amount, while the pay bar above uses the pay amount, so
        // the two figures can differ.
        orderHolder.tvCost.setText("￥" + order.getOriginalAmount());
        orderHolder.tvDesc.setText(order.getIntroduction());

        orderHolder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelOrder(order.getOrderId());
                }
            }
        });

        orderHolder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPay(order.getOrderId(), order.getBusinessId());
                }
            }
        });

        // orderStatus is captured at bind time. Statuses 2 and 1 both go to onPay, so a paid order
        // clicked as a row still reaches the pay callback. Cancelled and expired orders only show
        // a toast, and any other status does nothing.
        orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (orderStatus) {
                    case 2:
                    case 1:
                        if (listener != null) {
                            listener.onPay(order.getOrderId(), order.getBusinessId());
                        }
                        break;
                    case -1:
                    case 3:
                        ToastUtils.showShort(R.string.text_order_cancled);
                        break;
                    case 4:
                        ToastUtils.showShort(R.string.text_order_out_date);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Looks up every view once per inflated row, so that binding only sets values.
     */
    public class OrderHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderType;
        private TextView tvOrderStatus;
        private EaseImageView imgAvatar;
        private ImageView imgPrioryHigh;
        private TextView tvOrderName;
        private TextView tvCost;
        private TextView tvDesc;
        private TextView tvOrderAccount;

        private TextView tvToCost;
        private TextView tvCancelOrder;
        private TextView tvPay;
        private RelativeLayout relaToPay;

        public OrderHolder(View itemView) {
            super(itemView);

            tvOrderType = itemView.findViewById(R.id.tvOrderType);
            tvOrderStatus = itemView.findViewById(R.id.orderStatus);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            imgPrioryHigh = itemView.findViewById(R.id.imgHighPriory);
            tvOrderName = itemView.findViewById(R.id.tvOrderName);

            tvCost = itemView.findViewById(R.id.tvCost);
            tvDesc = itemView.findViewById(R.id.tvOrderDesc);
            tvOrderAccount = itemView.findViewById(R.id.tvOrderAccount);

            tvToCost = itemView.findViewById(R.id.tvToCost);
            tvCancelOrder = itemView.findViewById(R.id.tvCancelOrder);
            tvPay = itemView.findViewById(R.id.tvPay);
            relaToPay = itemView.findViewById(R.id.relaOrderToPay);
        }
    }
}
