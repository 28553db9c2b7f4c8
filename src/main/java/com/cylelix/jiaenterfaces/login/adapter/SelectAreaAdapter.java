/*
 * Feeds area-code entries into an indexable RecyclerView, with letter title rows and content rows
 * showing a name and an international code. Row taps and search results both go out through the
 * one SelectAreaListener given to the constructor. Searching runs through the Filter from
 * getFilter, which scans the full list passed to the constructor rather than what is on screen,
 * and hands the matching entries to the listener for display.
 */
package com.cylelix.jiaenterfaces.login.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.entity.AreaCodeBean;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 区号列表Adapter
 */

public class SelectAreaAdapter extends IndexableAdapter<AreaCodeBean> implements Filterable {

    private Context context;
    /**
     * Search source; it is the caller's own list object, so later changes the caller makes to it
     * show up in later searches.
     */
    private List<AreaCodeBean> beans;
    private SelectAreaListener listener;

    public SelectAreaAdapter(Context context, List<AreaCodeBean> beans, SelectAreaListener listener) {
        this.context = context;
        this.beans = beans;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(inflate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_select_area, parent, false);
        return new ContentVH(inflate);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexVH) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final AreaCodeBean entity) {
        ContentVH vh = ((ContentVH) holder);
        vh.select_country_name.setText(entity.getName());
        vh.select_country_num.setText(entity.getInternationalCode());
        // Set on every bind so the captured entity matches the row's current item after the holder
        // is recycled.
        vh.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onContentClick(entity);
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; Android runs performFiltering on a worker thread and
        // publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<AreaCodeBean> filterList = new ArrayList<>();
                for (AreaCodeBean bean : beans) {
                    // Keeps an entry whose pinyin starts with the typed text, case-sensitively, or
                    // whose name contains it; for example "zh" keeps an entry with pinyin
                    // "zhi...", and the || adds each entry at most once.
                    if (bean.getPinyin().startsWith(constraint.toString()) ||
                            bean.getName().contains(constraint))
                        filterList.add(bean);
                }
                FilterResults findList = new FilterResults();
                findList.count = filterList.size();
                findList.values = filterList;
                return findList;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.e("========result", results.values.toString());
                // The cast matches what performFiltering stores in values, an ArrayList of
                // AreaCodeBean.
                listener.onSearchCallBack((ArrayList<AreaCodeBean>) results.values);
            }
        };
    }

    /**
     * Holds the index-letter text of a title row.
     */
    private class IndexVH extends RecyclerView.ViewHolder {

        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds the name and code views of a content row, filled on every bind.
     */
    public static class ContentVH extends RecyclerView.ViewHolder {

        TextView select_country_name;
        TextView select_country_num;

        public ContentVH(View itemView) {
            super(itemView);
            select_country_name = itemView.findViewById(R.id.select_country_name);
            select_country_num = itemView.findViewById(R.id.select_country_num);
        }
    }

    /**
     * Implemented by the caller: onContentClick gets the tapped entry, onSearchCallBack the
     * filtered matches.
     */
    public interface SelectAreaListener {
        void onContentClick(AreaCodeBean bean);

        void onSearchCallBack(List<AreaCodeBean> list);
    }
}
