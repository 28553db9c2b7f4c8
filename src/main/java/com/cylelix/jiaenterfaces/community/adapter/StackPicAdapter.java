/*
 * Binds EvaluationUserList entries to small circular avatars in a RecyclerView, one item_stack_pic
 * row per entry. The first row has zero margins and, when show-more is set, shows the more_gray
 * icon in place of that entry's portrait. Each later row loads its portrait as a circle with a
 * negative 3dp margin value.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.EvaluationUserList;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.List;

public class StackPicAdapter extends RecyclerView.Adapter<StackPicAdapter.ViewHolder> {

    private Context context;
    private List<EvaluationUserList> beans;
    private boolean isShowMore;

    public StackPicAdapter(Context context, List<EvaluationUserList> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * This only stores the flag, which takes effect on the next bind. Set it before the list is
     * shown, or call a notify method afterwards.
     */
    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_stack_pic, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EvaluationUserList bean = beans.get(position);
        if (position == 0) {
            Uiutils.setViewMargin(holder.icon_iv, 0, 0, 0, 0);
            if (isShowMore) {
                holder.icon_iv.setImageResource(R.drawable.more_gray);
            } else {
                ImageLoadUitls.loadCycleImage(holder.icon_iv, bean.getPortraitUrl());
            }
        } else {
            // The negative value lets each later avatar overlap its neighbour. Position 0 resets
            // its margins to zero because holders are recycled between positions.
            Uiutils.setViewMargin(holder.icon_iv, 0, -Uiutils.dip2px(context, 3), 0, 0);
            ImageLoadUitls.loadCycleImage(holder.icon_iv, bean.getPortraitUrl());
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
        }
    }
}
