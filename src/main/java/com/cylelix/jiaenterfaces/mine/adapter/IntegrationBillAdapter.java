/*
 * Lists point records in the shared score-record row: title, time through DateUtil.formatUnixTime,
 * and an amount. The sign and colour of that amount come from the adapter-wide type, not from each
 * record. Callers set type once for the whole list with setType.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationBill;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;

import java.util.List;

/**
 * 积分流水: what each record was for, when, and the points it brought (type 1) or cost (type 2).
 */
public class IntegrationBillAdapter extends RecyclerView.Adapter<IntegrationBillAdapter.ViewHolder> {
    private Context context;
    private List<IntegrationBill> bills;
    /**
     * 1 income, shown with "+" in red; 2 expense, shown with "-".
     */
    private int type;

    public IntegrationBillAdapter(Context context, List<IntegrationBill> bills) {
        this.context = context;
        this.bills = bills;
    }

    /**
     * This does not notify, so call it before rows are bound or notify afterwards.
     */
    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_score_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IntegrationBill bill = bills.get(position);
        holder.tvTitle.setText(bill.getTitle());
        holder.tvTime.setText(DateUtil.formatUnixTime(bill.getCreateTime(), "yyyy.MM.dd HH:mm"));
        // Math.abs makes the sign depend only on type. For example, an integral of -30 shows "-30"
        // with type 2 and "+30" with type 1, and an integral of 30 with type 2 also shows "-30".
        if (type == 2) {
            holder.tvScore.setText("-" + Math.abs(bill.getIntegral()));
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.black_333));
        } else {
            holder.tvScore.setText("+" + Math.abs(bill.getIntegral()));
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.red_FB5751));
        }
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvScore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvScore = itemView.findViewById(R.id.tvScore);
        }
    }
}
