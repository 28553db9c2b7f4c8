/*
 * Fills the shared avatar-and-name row for each followed topic, with a round icon, the name, and
 * the join count in the description line. A tap goes through PerfectClickListener's
 * onNoDoubleClick and opens X5DynamicDetailActivity on a page address built from the topic id and
 * the stored user id.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FocusTopicBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

/**
 * The topics the user follows: icon, name and how many take part; a tap opens the topic page
 * the same way the circle topic list does.
 */
public class FocusTopicAdapter extends RecyclerView.Adapter<FocusTopicAdapter.ViewHolder> {
    private Context context;
    private List<FocusTopicBean.ListBean> beans;

    public FocusTopicAdapter(Context context, List<FocusTopicBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_avatar_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FocusTopicBean.ListBean bean = beans.get(position);
        ImageLoadUitls.loadCycleImage(holder.imgAvatar, bean.getUrl());
        holder.tvName.setText(bean.getName());
        // The count is followed by "人参与" (people taking part), so a join count of 12 shows
        // "12人参与".
        holder.tvDesc.setText(bean.getJoinNum() + "人参与");
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The title passed is "话题详情" (topic details). The address is
                // APIConstance.API_HOME, then "/towntalk/answer/invitation/", the topic id, "/"
                // and the userId stored in SPUtils. For example, topic 42 and user u9 give
                // API_HOME/towntalk/answer/invitation/42/u9. The userId is read at tap time, not
                // at bind time.
                X5DynamicDetailActivity.openDynamicDetail(context, null, "话题详情", APIConstance.API_HOME
                        + "/towntalk/answer/invitation/" + bean.getId() + "/" + SPUtils.share().getString("userId"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar;
        private TextView tvName;
        private TextView tvDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }
}
