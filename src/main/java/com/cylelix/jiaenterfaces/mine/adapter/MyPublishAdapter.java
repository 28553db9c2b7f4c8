/*
 * Shows one row per FamilyBean in item_my_publishes: a colored label for the business type, the
 * family avatar and name, and a formatted count of dynamics. Tapping a row opens
 * PublishListActivity for that bean. The adapter keeps the caller's list by reference and builds
 * one LayoutInflater from the constructor's context.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.PublishListActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.PublishHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<FamilyBean> familyBeans;

    public MyPublishAdapter(Context context, List<FamilyBean> familyBeans) {
        this.context = context;
        this.familyBeans = familyBeans;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public PublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_my_publishes, parent, false);
        PublishHolder holder = new PublishHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PublishHolder holder, int position) {
        // Declared final so each row's anonymous click listener captures its own bean.
        final FamilyBean bean = familyBeans.get(position);
//        1：脸；2：圈；3：邻
        switch (bean.getBusinessType()) {
            case 1:
                holder.tvType.setText(R.string.tab_face);
                holder.tvType.setBackgroundResource(R.drawable.shape_face_bg);
                break;
            case 2:
                holder.tvType.setText(R.string.tab_circle);
                holder.tvType.setBackgroundResource(R.drawable.shape_circle_bg);
                break;
            case 3:
                holder.tvType.setText(R.string.tab_community);
                holder.tvType.setBackgroundResource(R.drawable.shape_community_bg);
                break;
        }
        final String url = bean.getUrl();
        // TextUtils.isEmpty covers both null and "", and either skips loading. A url starting with
        // "http" is used as is; anything else, such as "img/a.png", is prefixed with API_FILE.
        if (!TextUtils.isEmpty(url))
            ImageLoadUitls.loadHeaderImage(holder.imgFamilyAvatar, url.startsWith("http") ? url : APIConstance.API_FILE + url);
        holder.tvFamilyName.setText(bean.getFamilyName());
        holder.tvArticleAccount.setText(String.format(context.getString(R.string.publish_account),bean.getDynamicNum()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishListActivity.startPublishListActivity(context, bean, null, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return familyBeans.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; tvType is bound to the view id
     * imgArticleType.
     */
    public static class PublishHolder extends RecyclerView.ViewHolder {
        public EaseImageView imgFamilyAvatar;
        public TextView tvType;
        public TextView tvFamilyName;
        public TextView tvArticleAccount;

        public PublishHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.imgArticleType);
            imgFamilyAvatar = (EaseImageView) itemView.findViewById(R.id.imgFamilyAvatar);
            tvFamilyName = (TextView) itemView.findViewById(R.id.tvFamilyName);
            tvArticleAccount = (TextView) itemView.findViewById(R.id.tvFamilyArticleAcount);

        }
    }
}
