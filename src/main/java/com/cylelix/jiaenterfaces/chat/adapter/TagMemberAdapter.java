/*
 * Binds a tag's friends to a RecyclerView and appends two fixed cells after them: one to add
 * members and one to delete them. getItemViewType, onBindViewHolder and getItemCount all work out
 * positions from the current size of friendBeans, so the three always agree on where the trailing
 * cells sit. refreshData swaps the list contents in place and redraws everything. Call setTagId
 * before the delete cell is tapped, because its click handler passes tagId to
 * DeleteMemberActivity.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.circle.ui.DeleteMemberActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签适配器
 */

public class TagMemberAdapter extends RecyclerView.Adapter<TagMemberAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, so refreshData's clear and addAll change that same
     * list.
     */
    private ArrayList<FriendBean> friendBeans;
    private Context context;
    /**
     * These type codes come only from getItemViewType; onCreateViewHolder ignores them and
     * inflates one layout for all cells.
     */
    private int TYPE_DELETE = 2;
    private int TYPE_ADD = 1;
    private int TYPE_NORMAL = 0;

    private String tagId;

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public TagMemberAdapter(Context context, ArrayList<FriendBean> friendBeans) {
        this.context = context;
        this.friendBeans = friendBeans;
    }

    @Override
    public int getItemViewType(final int position) {
        // With 3 friends, positions 0 to 2 are friends, 3 is the add cell and 4 is the delete
        // cell.
        if (position == friendBeans.size()) return TYPE_ADD;
        if (position == friendBeans.size() + 1) return TYPE_DELETE;
        return TYPE_NORMAL;
    }

    @Override
    public TagMemberAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_member, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TagMemberAdapter.ViewHolder holder, final int position) {
        // The delete cell casts context to Activity, so the adapter must be built with an Activity
        // context.
        if (position == friendBeans.size() + 1) {
            holder.circle_member_iv.setImageResource(R.drawable.circle_member_delete);
            holder.circle_member_iv.setOnClickListener(v -> DeleteMemberActivity.open((Activity) context, 0, tagId, 2));
        } else if (position == friendBeans.size()) {
            holder.circle_member_iv.setImageResource(R.drawable.circle_member_add);
            // The current member list goes to the contact picker.
            holder.circle_member_iv.setOnClickListener(view -> ContactActivity.selectContact(context, 1, 2, false, friendBeans));

        } else {
            FriendBean bean = friendBeans.get(position);
            holder.member_name_tv.setVisibility(View.VISIBLE);
            holder.member_name_tv.setText(bean.getNickName());
            ImageLoadUitls.loadCycleImage(holder.circle_member_iv, bean.getPortraitUrl());
            holder.circle_member_iv.setOnClickListener(view -> FriendDetailActivity.openFriendInfo(context, bean.getUserId()));
        }
    }

    @Override
    public int getItemCount() {

        // The two extra cells are the add and delete buttons after the friends.
        return friendBeans.size() + 2;
    }

    public void refreshData(List<FriendBean> list) {
        friendBeans.clear();
        friendBeans.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private EaseImageView circle_member_iv;
        private TextView member_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            circle_member_iv = (EaseImageView) itemView.findViewById(R.id.circle_member_iv);
            member_name_tv = (TextView) itemView.findViewById(R.id.member_name_tv);

        }
    }
}
