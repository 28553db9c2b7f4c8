/*
 * Lists family-value records in the shared score-record row: title, creation time through
 * DateUtil.formatUnixTime, and the signed score. The record list is held by reference, and each
 * bind reads one record by position.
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
import com.cylelix.jiaenterfaces.mine.entity.FamilyValueRecord;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;

import java.util.List;

/**
 * 家庭值记录: what changed the family value, when, and by how much (gains in red with "+").
 */
public class FamilyValueAdapter extends RecyclerView.Adapter<FamilyValueAdapter.ViewHolder> {
    private Context context;
    private List<FamilyValueRecord> records;

    public FamilyValueAdapter(Context context, List<FamilyValueRecord> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is given so its layout params apply, and false leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_score_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyValueRecord record = records.get(position);
        holder.tvTitle.setText(record.getTitle());
        // The pattern gives a four-digit year, month and day joined by dots, then 24-hour hours
        // and minutes.
        holder.tvTime.setText(DateUtil.formatUnixTime(record.getCreateTime(), "yyyy.MM.dd HH:mm"));
        // Zero counts as a gain, so 0 shows "+0" in red. A score of -5 shows "-5" in dark grey,
        // because String.valueOf keeps the minus sign.
        if (record.getScore() >= 0) {
            holder.tvScore.setText("+" + record.getScore());
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.red_FB5751));
        } else {
            holder.tvScore.setText(String.valueOf(record.getScore()));
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.black_333));
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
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
