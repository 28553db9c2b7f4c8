/*
 * Shows requests to join circles, one row per applyer, with an avatar, a title built from the
 * applicant's and circle's names, and the stated reason. Each bind reads getOperationFalg to
 * decide whether the row still offers an agree button or shows the outcome instead. Both buttons
 * pass the row's applyer to the one listener set through setLinstener, with flag 1 for agree and 0
 * for the other button. The list is kept by reference, so a caller's later edits show only after a
 * notify call.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CircleApplyData;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

/**
 * 功能：圈子申请管理
 */
public class CircleApplyAdapter extends RecyclerView.Adapter<CircleApplyAdapter.ApplyHolder> {
    private Context context;
    /**
     * Read on every getItemCount and bind call, so it must not be null.
     */
    private List<CircleApplyData.CircleApplyer> applyers;
    private LayoutInflater inflater;

    public CircleApplyAdapter(Context context, List<CircleApplyData.CircleApplyer> applyers) {
        this.context = context;
        this.applyers = applyers;
        // Built once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View applyView = inflater.inflate(R.layout.item_cirlce_applyer, parent, false);
        return new ApplyHolder(applyView);
    }

    @Override
    public void onBindViewHolder(ApplyHolder holder, int position) {
        final CircleApplyData.CircleApplyer applyer = applyers.get(position);
        // The avatar URL is the API_FILE prefix plus the relative path; a null path is appended as
        // the text "null".
        ImageLoadUitls.loadHeaderImage(holder.imgAvatar, APIConstance.API_FILE + applyer.getPortraitUrl());
        String title = applyer.getUseName() + " 申请加入圈子：" + applyer.getCircleName();
        holder.tvTitle.setText(title);
        String desc = "申请说明：" + applyer.getApplyReason();
        holder.tvDesc.setText(desc);

        // Flag 1 means the request was already handled: agree is hidden and the second button
        // reports the result, joined when getAgreeFalg is 1 and refused otherwise. Both branches
        // set visibility and text because recycled holders keep the previous row's state.
        if (applyer.getOperationFalg() == 1) {
            holder.tvAgree.setVisibility(View.GONE);
            int flag = applyer.getAgreeFalg();
            holder.tvCancel.setText(flag == 1 ? R.string.text_joined : R.string.text_refused);
        } else {
            holder.tvAgree.setVisibility(View.VISIBLE);
            holder.tvCancel.setText(R.string.cancel);
        }

        // Listeners are replaced on every bind so a recycled holder reports its current applyer.
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linstener != null) {
                    linstener.onOperate(applyer, 1);
                }
            }
        });
        // Sends flag 0 on handled rows too, where the button shows the outcome text; the listener
        // decides whether to act.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linstener != null) {
                    linstener.onOperate(applyer, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return applyers.size();
    }

    /**
     * Optional single callback; while null, both buttons do nothing.
     */
    private CircleApplyLinstener linstener;

    public void setLinstener(CircleApplyLinstener linstener) {
        this.linstener = linstener;
    }

    public interface CircleApplyLinstener {
        void onOperate(CircleApplyData.CircleApplyer data, int flag);
    }

    public static class ApplyHolder extends RecyclerView.ViewHolder {
        private EaseImageView imgAvatar;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvAgree;
        private TextView tvCancel;

        public ApplyHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvAgree = itemView.findViewById(R.id.tvAgree);
            tvCancel = itemView.findViewById(R.id.tvCancel);
        }
    }
}
