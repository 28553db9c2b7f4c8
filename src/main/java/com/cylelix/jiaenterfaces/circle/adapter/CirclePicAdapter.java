/*
 * Shows one rounded image per list element in a RecyclerView, taking the portrait URL from each
 * element that is a TypeCircleBean.ListBean.DynamicBean.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.TypeCircleBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;

import java.util.List;

public class CirclePicAdapter extends RecyclerView.Adapter<CirclePicAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to its list appear after a notify call;
     * elements may be of any type.
     */
    private List<Object> beans;

    public CirclePicAdapter(Context context, List list) {
        this.context = context;
        this.beans = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_circle_pic, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Any element that is not a DynamicBean leaves url null, and that null is still passed to
        // the loader, so the cell is bound with no address rather than skipped.
        Object o = beans.get(position);
        String url = null;
        if (o instanceof TypeCircleBean.ListBean.DynamicBean) {
            url = ((TypeCircleBean.ListBean.DynamicBean) o).getPortraitUrl();
        }
        ImageLoadUitls.loadCornerImage(context,holder.circle_iv, url, 8);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView circle_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            circle_iv = itemView.findViewById(R.id.circle_iv);
        }
    }
}
