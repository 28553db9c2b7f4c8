/*
 * Lists the circles of one category in item_recommend_circle_type rows with icon, name and member
 * count, and opens CircleDynamicActivity for a circle when its row is clicked. Placeholder values
 * in a bean hide the matching view: a portrait equal to "empty", an empty name, or a member count
 * of -1. Those views become INVISIBLE rather than GONE, so they still take up their space in the
 * row. Each branch also sets the view back to VISIBLE, so a recycled row does not keep a hidden
 * view.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.TypeCircleBean;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

public class RecommendCircleTypeAdapter extends RecyclerView.Adapter<RecommendCircleTypeAdapter.ViewHolder> {

    private Context context;
    private List<TypeCircleBean.ListBean> beans;

    public RecommendCircleTypeAdapter(Context context, List<TypeCircleBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend_circle_type, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final TypeCircleBean.ListBean bean = beans.get(position);
        // The isEmpty check comes first, so a null portrait skips equals and falls through to the
        // image load.
        if (!TextUtils.isEmpty(bean.getCirclePortrait()) && bean.getCirclePortrait().equals("empty")) {
            viewHolder.circle_icon_iv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.circle_icon_iv.setVisibility(View.VISIBLE);
            ImageLoadUitls.loadCornerImage(context, viewHolder.circle_icon_iv, bean.getCirclePortrait(), 8);
        }


        if (TextUtils.isEmpty(bean.getCircleName())) {
            viewHolder.circle_name_tv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.circle_name_tv.setVisibility(View.VISIBLE);
            viewHolder.circle_name_tv.setText(bean.getCircleName());
        }

        // Only -1 hides the count; any other value, including 0, is shown as the number followed
        // by the joined text.
        if (bean.getMemberCount() == -1) {
            viewHolder.circle_num_tv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.circle_num_tv.setVisibility(View.VISIBLE);
            viewHolder.circle_num_tv.setText(bean.getMemberCount() + " 人已加入");
        }

        viewHolder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Rows without a circle id ignore clicks.
                if (!TextUtils.isEmpty(bean.getCircleId())) {
                    CircleDynamicActivity.open(context, bean.getCircleId(), bean.getCircleName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView circle_icon_iv;
        private TextView circle_name_tv;
        private TextView circle_num_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            circle_icon_iv = itemView.findViewById(R.id.circle_icon_iv);
            circle_name_tv = itemView.findViewById(R.id.circle_name_tv);
            circle_num_tv = itemView.findViewById(R.id.circle_num_tv);
        }
    }
}
