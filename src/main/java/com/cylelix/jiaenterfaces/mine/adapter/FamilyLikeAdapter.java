/*
 * Shows hobby tags as centred text rows built in code, with no layout file. The checked set in
 * selectBeans is matched to list items by id rather than by object, so beans from another list can
 * be passed in and out. Each bind redraws a row from that set, and a row's click toggles its entry
 * and refreshes only that row.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FamilyLikeBean;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.ArrayList;
import java.util.List;

/**
 * Family hobby tags; a tap checks or unchecks one. Checked tags are drawn red.
 */
public class FamilyLikeAdapter extends RecyclerView.Adapter<FamilyLikeAdapter.ViewHolder> {
    private Context context;
    private List<FamilyLikeBean> beans;
    private List<FamilyLikeBean> selectBeans = new ArrayList<>();

    public FamilyLikeAdapter(Context context, List<FamilyLikeBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * A new list of the checked tags, in the order they were checked.
     */
    public List<FamilyLikeBean> getSelectBeans() {
        // The copy keeps callers from changing the adapter's checked set behind its back.
        return new ArrayList<>(selectBeans);
    }

    /**
     * Checks the tags of the list whose ids are in selected; the caller notifies.
     */
    public void setSelectBeans(List<FamilyLikeBean> selected) {
        // The result follows the order of beans, not of selected. Ids in selected that are not in
        // beans are dropped, and the set starts empty each time.
        selectBeans.clear();
        for (FamilyLikeBean bean : beans) {
            if (indexOf(selected, bean) >= 0) {
                selectBeans.add(bean);
            }
        }
    }

    /**
     * This is a linear scan by id that returns -1 if either id is null. For example, with list ids
     * ["3","7"] and a bean with id "7", it returns 1.
     */
    private static int indexOf(List<FamilyLikeBean> list, FamilyLikeBean bean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() != null && list.get(i).getId().equals(bean.getId())) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // The row height is 32 passed through Uiutils.dip2px, and the width fills the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Uiutils.dip2px(context, 32)));
        view.setGravity(Gravity.CENTER);
        // The single-argument setTextSize takes its value in sp.
        view.setTextSize(14);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyLikeBean bean = beans.get(position);
        holder.tvLike.setText(bean.getNameCn());
        // Checked state is worked out again on every bind, so a recycled row never keeps another
        // tag's colours.
        boolean checked = indexOf(selectBeans, bean) >= 0;
        holder.tvLike.setTextColor(context.getResources().getColor(checked ? R.color.red_FB5751 : R.color.black_666));
        holder.tvLike.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white,
                checked ? R.color.red_FB5751 : R.color.gray_EEE, 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A match is looked up by id, so tapping a checked tag removes its entry even when
                // that entry is a different object with the same id.
                int index = indexOf(selectBeans, bean);
                if (index >= 0) {
                    selectBeans.remove(index);
                } else {
                    selectBeans.add(bean);
                }
                // Only this row is rebound, which redraws it in its new colours.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLike;

        public ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            tvLike = itemView;
        }
    }
}
