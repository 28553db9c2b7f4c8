/*
 * Shows activity search results in a RecyclerView from a list held by reference. Each row gets a
 * corner-rounded cover, the title, the location and the recruitment count, and a tap opens the
 * activity's detail web page. Every field a bind touches is overwritten on each call, so recycled
 * rows show no earlier data.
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
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import java.util.List;

public class ActivtiySearchAdapter extends RecyclerView.Adapter<ActivtiySearchAdapter.ViewHolder> {
    private Context context;
    private List<ActivityListBean.ListBean> beans;

    public ActivtiySearchAdapter(Context context, List<ActivityListBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_search_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActivityListBean.ListBean bean = beans.get(position);
        // Unlike the other activity adapters, this one loads the cover through the corner loader,
        // passing 6 as its corner argument.
        ImageLoadUitls.loadCornerImage(context, holder.cover_iv, bean.getCoverPic(), 6);
        holder.title_tv.setText(bean.getActivityName());
        // Falls back to the province when the city is null or empty.
        holder.location_tv.setText(TextUtils.isEmpty(bean.getCityName()) ? bean.getProvinceName() : bean.getCityName());
        // The count is followed by the "人" unit, so 30 shows as "30人"; the concatenation also
        // keeps setText from reading the int as a resource id.
        holder.recruitment_tv.setText(bean.getRecruitmentNum() + "人");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail URL is API_HOME plus "/course/activity/jia/detail/", the activity id,
                // "/" and the stored userId.
                X5DynamicDetailActivity.openDynamicDetail(context, null, "活动详情", APIConstance.API_HOME + "/course/activity/jia/detail/" + bean.getActivitId() + "/" + SPUtils.share().getString("userId"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so a caller that changes it must notify the adapter.
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover_iv;
        private TextView title_tv;
        private TextView location_tv;
        private TextView recruitment_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            cover_iv = itemView.findViewById(R.id.cover_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            location_tv = itemView.findViewById(R.id.location_tv);
            recruitment_tv = itemView.findViewById(R.id.recruitment_tv);
        }
    }
}
