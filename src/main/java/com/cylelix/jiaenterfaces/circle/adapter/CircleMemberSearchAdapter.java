/*
 * Shows circle members and narrows them by nickname through Android's Filter mechanism. The
 * constructor copies the members into two lists: items is what is displayed, and allItems keeps
 * every member for filtering. A filter pass builds a new match list on a worker thread, and
 * publishResults moves it into items on the UI thread and redraws the whole list.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class CircleMemberSearchAdapter extends RecyclerView.Adapter<CircleMemberSearchAdapter.ViewHolder>
        implements Filterable {
    /**
     * Displayed subset; it is bound by position and replaced by each filter result.
     */
    private List<IndexableEntity> items = new ArrayList<>();
    private final List<IndexableEntity> allItems = new ArrayList<>();
    private Context context;

    /**
     * Both lists receive their own element copies, so later changes to the caller's list do not
     * reach this adapter.
     */
    public CircleMemberSearchAdapter(Context context, List<CircleMemberBean.ListBean> items) {
        this.context = context;

        this.items.clear();
        this.items.addAll(items);
        this.allItems.addAll(items);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_member_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cast holds because the constructor accepts only ListBean elements and the filter
        // adds only those back.
        CircleMemberBean.ListBean bean = (CircleMemberBean.ListBean) items.get(position);
        ImageLoadUitls.loadCycleImage(holder.member_icon_iv,bean.getPortraitUrl());
        holder.member_name_tv.setText(bean.getNickName());
        holder.itemView.setOnClickListener(view->{
            FriendDetailActivity.openFriendInfo(context,bean.getUserId());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<IndexableEntity> list = new ArrayList<>();
                // The filter iterates the full member list, which is never changed after construction.
                // Each query therefore applies to all members.
                for (IndexableEntity entity : allItems) {
                    CircleMemberBean.ListBean bean = (CircleMemberBean.ListBean) entity;
                    if (bean.getNickName().contains(constraint)) {
                        list.add(bean);
                    }
                }


                FilterResults filterResults = new FilterResults();
                filterResults.count = list.size();
                filterResults.values = list;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // performFiltering here always sets values, so this returns early only if no
                // result list was attached.
                if (results.values == null) {
                    return;
                }

                // Clear then add keeps the same list instance; performFiltering reads the full list.
                List<IndexableEntity> filterList = (ArrayList<IndexableEntity>) results.values;
                items.clear();
                items.addAll(filterList);

                // The whole list is redrawn because the filter supplies no per-item change
                // positions.
                notifyDataSetChanged();

            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView member_icon_iv;
        private TextView member_name_tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            member_icon_iv = (ImageView) itemView.findViewById(R.id.member_icon_iv);
            member_name_tv = (TextView) itemView.findViewById(R.id.member_name_tv);
        }
    }
}
