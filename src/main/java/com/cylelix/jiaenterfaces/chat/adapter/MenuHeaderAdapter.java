/*
 * Builds each header row in code rather than from a layout: onCreateContentViewHolder makes one
 * styled TextView and wraps it in a MenuHolder, and onBindContentViewHolder writes the entry's
 * title and icon into that same view. The IndexableLayout drives both calls and uses
 * getItemViewType to route rows of this header to this adapter.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.MenuEntity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * Header section of the contact list with one row per menu entry: its icon, then its title.
 */
public class MenuHeaderAdapter extends IndexableHeaderAdapter<MenuEntity> {
    /**
     * Each header adapter of one IndexableLayout needs its own view type; 0 and 1 are taken by
     * the contact header adapters.
     */
    private static final int TYPE = 2;

    /**
     * Kept from the constructor because every row view is created in code and sized through
     * Uiutils.dip2px with it.
     */
    private Context context;

    public MenuHeaderAdapter(Context context, String index, String indexTitle, List<MenuEntity> datas) {
        super(index, indexTitle, datas);
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Uiutils.dip2px(context, 56)));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(Uiutils.dip2px(context, 15), 0, Uiutils.dip2px(context, 15), 0);
        view.setCompoundDrawablePadding(Uiutils.dip2px(context, 10));
        // Without a unit argument, TextView takes this as 16 sp.
        view.setTextSize(16);
        view.setTextColor(context.getResources().getColor(R.color.black_333));
        return new MenuHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, MenuEntity entity) {
        // The cast holds because this adapter's rows are all created by onCreateContentViewHolder
        // as MenuHolder.
        TextView tvMenu = ((MenuHolder) holder).tvMenu;
        tvMenu.setText(entity.getMenuTitle());
        // The relative setter puts the icon at the start edge, so it moves to the right in
        // right-to-left layouts; the zeros leave the other three sides empty.
        tvMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(entity.getMenuIconRes(), 0, 0, 0);
    }

    private class MenuHolder extends RecyclerView.ViewHolder {
        TextView tvMenu;

        MenuHolder(TextView itemView) {
            super(itemView);
            tvMenu = itemView;
        }
    }
}
