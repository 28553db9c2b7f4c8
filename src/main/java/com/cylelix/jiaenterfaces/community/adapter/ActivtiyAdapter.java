/*
 * Shows activity list rows in a RecyclerView from a list held by reference. Each row gets the
 * cover, title, publisher, introduction, location, collection count, enrollment time range and a
 * status label with a matching background. Tapping a row opens the activity's detail web page,
 * with the stored userId in the URL. Every text and background is set on each bind, because row
 * views are recycled.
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
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import java.util.List;

public class ActivtiyAdapter extends RecyclerView.Adapter<ActivtiyAdapter.ViewHolder> {
    private Context context;
    private List<ActivityListBean.ListBean> beans;

    public ActivtiyAdapter(Context context, List<ActivityListBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActivityListBean.ListBean bean = beans.get(position);
        ImageLoadUitls.loadHeaderImage(holder.cover_iv, bean.getCoverPic());
        holder.title_tv.setText(bean.getActivityName());
        // The publisher name follows a fixed prefix, so "X" shows as "发布方：X".
        holder.publish_iv.setText("发布方：" + bean.getResourceName());
        holder.intro_tv.setText(bean.getActivityIntroduction());
        // Falls back to the province when the city is null or empty; an empty city with province
        // "P" shows "P".
        holder.location_tv.setText(TextUtils.isEmpty(bean.getCityName()) ? bean.getProvinceName() : bean.getCityName());
        // Appending "" turns the count into text, since setText with a bare int would treat it as
        // a resource id.
        holder.like_tv.setText(bean.getCollectionCount() + "");
        // Joins enrollment start and end, each formatted with the "yyyy/MM/dd" pattern, into one
        // string separated by a single hyphen.
        holder.time_tv.setText(DateUtil.getDateToString(bean.getEnrollStartTime(), "yyyy/MM/dd") + "-" + DateUtil.getDateToString(bean.getEnrollEndTime(), "yyyy/MM/dd"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same detail URL as the other activity adapters: API_HOME,
                // "/course/activity/jia/detail/", the activity id, "/", then the stored userId.
                X5DynamicDetailActivity.openDynamicDetail(context, null, "活动详情", APIConstance.API_HOME + "/course/activity/jia/detail/" + bean.getActivitId() + "/" + SPUtils.share().getString("userId"));
            }
        });

        // The label and background change together: "1" and "2" use the yellow drawable and "3"
        // uses the gray one. Any other value clears both.
        holder.activity_state_tv.setText("");
        // Both the text and the background are cleared first, because a recycled row may still
        // carry them from an earlier status.
        holder.activity_state_tv.setBackground(null);
        if (!TextUtils.isEmpty(bean.getActivityStatus())) {
            switch (bean.getActivityStatus()) {
                case "1":
                    holder.activity_state_tv.setText("报名中");
                    holder.activity_state_tv.setBackground(context.getResources().getDrawable(R.drawable.community_yellow));
                    break;
                case "2":
                    holder.activity_state_tv.setText("预告中");
                    holder.activity_state_tv.setBackground(context.getResources().getDrawable(R.drawable.community_yellow));
                    break;
                case "3":
                    holder.activity_state_tv.setText("已结束");
                    holder.activity_state_tv.setBackground(context.getResources().getDrawable(R.drawable.community_gray));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so a caller that changes it must notify the adapter.
        return beans.size();
    }

    /**
     * Caches the eight row views once per holder, so a bind makes no id lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover_iv;
        private TextView title_tv;
        private TextView publish_iv;
        private TextView intro_tv;
        private TextView location_tv;
        private TextView like_tv;
        private TextView time_tv;
        private TextView activity_state_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            cover_iv = itemView.findViewById(R.id.cover_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            publish_iv = itemView.findViewById(R.id.publish_iv);
            intro_tv = itemView.findViewById(R.id.intro_tv);
            location_tv = itemView.findViewById(R.id.location_tv);
            like_tv = itemView.findViewById(R.id.like_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            activity_state_tv = itemView.findViewById(R.id.activity_state_tv);
        }
    }
}
