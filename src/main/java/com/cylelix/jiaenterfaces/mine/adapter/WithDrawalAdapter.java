/*
 * Shows a list of integers as tappable rounded labels and reports the tapped value to a
 * WithdrawalCallback. Each row shows one list entry as text, and a tap on the row passes that same
 * integer to numClick.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.List;

public class WithDrawalAdapter extends RecyclerView.Adapter<WithDrawalAdapter.ViewHolder>{

    private Context context;

    /**
     * Each entry becomes one row; the same value is both shown and passed to the callback.
     */
    private List<Integer> list;

    /**
     * May be null, in which case taps are ignored.
     */
    private WithdrawalCallback withdrawalCallback;

    public WithDrawalAdapter(Context context, List<Integer> list, WithdrawalCallback withdrawalCallback) {
        this.context = context;
        this.withdrawalCallback = withdrawalCallback;
        this.list= list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdrawal, parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int i = list.get(position);

        // A new round-rect drawable is built from Uiutils on every bind rather than once per
        // holder.
        holder.withdrawal_tv.setBackground(Uiutils.getRoundRectDrawable(context,90,R.color.white,R.color.red_FB5751,1));
        // Concatenating with an empty string gives the decimal text, e.g. 100 shows as "100".
        holder.withdrawal_tv.setText(""+i);
        // The lambda captures the value i, not the position, so a tap reports the number shown in
        // that row.
        holder.itemView.setOnClickListener(view -> {
            if (withdrawalCallback != null){
                withdrawalCallback.numClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView withdrawal_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            withdrawal_tv = itemView.findViewById(R.id.withdrawal_tv);
           
        }
    }


    /**
     * Implemented by the screen that owns the adapter to receive the tapped number.
     */
    public interface WithdrawalCallback{
        void numClick(int num);
    }

}
