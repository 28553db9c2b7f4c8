/*
 * Binds a list of CycleBean.ListBean entries to item_my_circle_one rows, and row 0 is handled
 * differently from every other row. Row 0 shows its image in a plain ImageView, with the
 * circle_find drawable as fallback, and a click on it opens MyCirclesActivity with argument 1.
 * Later rows show the image in a HexagonImageView, and a click opens CircleDynamicActivity with
 * the bean's id and name. Every row shows the name, with a red dot drawable when the bean's isRead
 * value is above zero. The list is held by reference, so its current size is the row count.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.circle.ui.MyCirclesActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.HexagonImageView;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

public class MyCircleOneAdapter extends RecyclerView.Adapter<MyCircleOneAdapter.ViewHolder> {

    private Context context;
    private List<CycleBean.ListBean> beans;

    public MyCircleOneAdapter(Context context, List<CycleBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_circle_one, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        CycleBean.ListBean bean = beans.get(position);

        // Only one of the two image views is visible per row. Both visibilities are set on every
        // bind because a recycled holder may last have shown the other kind of row.
        if (position == 0) {
            viewHolder.circle_hxIv.setVisibility(View.GONE);
            viewHolder.circle_iv.setVisibility(View.VISIBLE);
            ImageLoadUitls.loadHeaderImage(viewHolder.circle_iv, bean.getUrl(), R.drawable.circle_find);
        } else {
            viewHolder.circle_hxIv.setVisibility(View.VISIBLE);
            viewHolder.circle_iv.setVisibility(View.GONE);
            ImageLoadUitls.loadHeaderImage(viewHolder.circle_hxIv, bean.getUrl());
        }
        viewHolder.circle_name_tv.setText(bean.getName());

        // The dot is cleared in the else branch for the same reason: without it, a recycled row
        // would keep the dot of an earlier bean.
        if (bean.getIsRead() > 0) {
            viewHolder.circle_name_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.red_fb_point), null, null, null);
        } else {
            viewHolder.circle_name_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The listener captures the position and bean of this bind. The same branch is attached to
        // the hexagon image below, so a click on the image gives the same result as a click on the
        // row.
        viewHolder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (position == 0) {
                    MyCirclesActivity.openActivity(context, 1);
                } else {
                    CircleDynamicActivity.open(context, bean.getId(), bean.getName());
                }

            }
        });

        viewHolder.circle_hxIv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (position == 0) {
                    MyCirclesActivity.openActivity(context, 1);
                } else {
                    CircleDynamicActivity.open(context, bean.getId(), bean.getName());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView circle_iv;
        private HexagonImageView circle_hxIv;
        private TextView circle_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            circle_iv = itemView.findViewById(R.id.circle_iv);
            circle_hxIv = itemView.findViewById(R.id.circle_hxIv);
            circle_name_tv = itemView.findViewById(R.id.circle_name_tv);
        }
    }
}
