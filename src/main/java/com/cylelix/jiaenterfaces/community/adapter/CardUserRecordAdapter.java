/*
 * Lists a gift card's use records in a RecyclerView from a list held by reference. Each row shows
 * a signed amount and a formatted use time. Tapping the time opens the detail screen of the order
 * that record belongs to. The inflater is created once in the constructor and reused for every
 * row.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.GiftCardDetailBean;
import com.cylelix.jiaenterfaces.community.ui.ProductOrderDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;

import java.util.List;

public class CardUserRecordAdapter extends RecyclerView.Adapter<CardUserRecordAdapter.UserRecordHolder> {
    private Context context;
    private List<GiftCardDetailBean.CardUseListBean> useRecords;
    private LayoutInflater inflater;

    public CardUserRecordAdapter(Context context, List<GiftCardDetailBean.CardUseListBean> useRecords) {
        this.context = context;
        this.useRecords = useRecords;
        this.inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public UserRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_card_use_record, parent, false);
        return new UserRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserRecordHolder holder, int position) {
        final GiftCardDetailBean.CardUseListBean useRecord = useRecords.get(position);

        // Status 1 shows the amount with a plus sign and status 2 with a minus, so an amount of 50
        // shows as "+￥50" or "-￥50".
        if (useRecord.getStatus() == 1) {
            holder.tvCost.setText("+￥" + useRecord.getUseAmount());
        } else if (useRecord.getStatus() == 2) {
            holder.tvCost.setText("-￥" + useRecord.getUseAmount());
        }
        // The use time goes through DateUtil.formatUnixTime before it is shown.
        holder.tvCostTime.setText(DateUtil.formatUnixTime(useRecord.getUseTime()));

        // Only the time view is clickable, not the whole row, and a tap passes this record's order
        // id to the order detail screen.
        holder.tvCostTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductOrderDetailActivity.startProductDetail(context, useRecord.getOrderId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so a caller that changes it must notify the adapter.
        return useRecords.size();
    }

    public class UserRecordHolder extends RecyclerView.ViewHolder {
        TextView tvCost, tvCostTime;

        public UserRecordHolder(View itemView) {
            super(itemView);
            tvCost = itemView.findViewById(R.id.tvCost);
            tvCostTime = itemView.findViewById(R.id.tvCostTime);
        }
    }
}
