/*
 * Shows activity cards in a RecyclerView from a list held by reference, so the item count follows
 * that list. Each row gets a cover image, the title, the price, an optional discount price and a
 * status label. Tapping a row opens an in-app web page for that activity's detail. Every
 * visibility and text the bind sets is either set or reset on each call, because row views are
 * recycled.
 */
package com.cylelix.jiaenterfaces.community.adapter;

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
import com.cylelix.jiaenterfaces.community.bean.ActivityListBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {
    private Context context;
    private List<ActivityListBean.ListBean> beans;

    public ActivityAdapter(Context context, List<ActivityListBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attach lets RecyclerView add the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActivityListBean.ListBean bean = beans.get(position);
        ImageLoadUitls.loadHeaderImage(holder.cover_iv, bean.getCoverPic());
        holder.title_tv.setText(bean.getActivityName());
        // The amount is prefixed with the yen sign, so a charge of 99 shows as "¥99".
        holder.price_tv.setText("\u00a5" + bean.getChargeAmount());
        // Visibility is set in both branches because a recycled row may still show the discount
        // price from an earlier item.
        if (bean.getIfDiscount() == 1) {
            holder.cube_price_tv.setVisibility(View.VISIBLE);
            holder.cube_price_tv.setText("\u00a5" + bean.getDiscountAmount());
        } else {
            holder.cube_price_tv.setVisibility(View.GONE);
        }
        // Every row gets the same rounded background, rebuilt on each bind.
        holder.activity_state_tv.setBackground(Uiutils.getRoundRectDrawable(context, 6, R.color.black_4d, R.color.black_4d, 0));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL ends with the activity id, then the stored userId; id 12 and user "u1"
                // give API_HOME + "/course/activity/jia/detail/12/u1".
                X5DynamicDetailActivity.openDynamicDetail(context, null, "活动详情", APIConstance.API_HOME + "/course/activity/jia/detail/" + bean.getActivitId() + "/" + SPUtils.share().getString("userId"));
            }
        });
        // Only "1", "2" and "3" set a label. Other values leave the text empty.
        holder.activity_state_tv.setText("");
        if (!TextUtils.isEmpty(bean.getActivityStatus())) {
            switch (bean.getActivityStatus()) {
                case "1":
                    holder.activity_state_tv.setText("报名中");
                    break;
                case "2":
                    holder.activity_state_tv.setText("预告中");
                    break;
                case "3":
                    holder.activity_state_tv.setText("已结束");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so a caller that changes it must notify the adapter.
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover_iv;
        private TextView title_tv;
        private TextView price_tv;
        private TextView cube_price_tv;
        private TextView activity_state_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            cover_iv = itemView.findViewById(R.id.cover_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            cube_price_tv = itemView.findViewById(R.id.cube_price_tv);
            activity_state_tv = itemView.findViewById(R.id.activity_state_tv);
        }
    }
}
