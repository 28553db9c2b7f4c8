/*
 * Binds feed posts to cards showing the poster's avatar, name, publish time, text, location, and
 * comment and like counts. The text starts with each column name wrapped in '#' marks, and that
 * prefix range is passed to Uiutils.setColoredText with a color string. Taps on the menu icon, the
 * like count and the comment count go to the MenuListener supplied by the owner. A tap on the card
 * opens the detail screen through X5DynamicDetailActivity, passing the post.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.ColumsBean;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicHolder> {
    private Context context;
    private List<FaceListBean.ListBean> familyDynamics;
    private MenuListener listener;

    private LayoutInflater inflater;

    public DynamicAdapter(Context context, List<FaceListBean.ListBean> familyDynamics, MenuListener listener) {
        this.context = context;
        this.familyDynamics = familyDynamics;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public DynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_family_dynamic_detail, parent, false);
        DynamicHolder dynamicHolder = new DynamicHolder(view);

        return dynamicHolder;
    }

    @Override
    public void onBindViewHolder(DynamicHolder holder, int position) {
        final FaceListBean.ListBean dynamics = familyDynamics.get(position);
        holder.linearFamilyDynamicBottom.setVisibility(View.VISIBLE);
        // The portrait path always gets APIConstance.API_FILE in front, with no check for a full
        // http URL as the record adapter does.
        ImageLoadUitls.loadHeaderImage(holder.imgAvatar, APIConstance.API_FILE+dynamics.getUserPortraitUrl());

        holder.tvPublisher.setText(dynamics.getNickName());
        holder.tvPublishDate.setText(Utils.formatTime(dynamics.getPublishTime()));

        List<ColumsBean>columnList=dynamics.getColumnList();
        StringBuilder builder=new StringBuilder();
        // Stays 0 when the post has no columns, so the colored range is empty. For example,
        // columns "A" and "BC" build "#A##BC#", which gives 7.
        int columnEndIndex=0;

        if(columnList!=null){
            for(ColumsBean bean:columnList){
                builder.append("#");
                builder.append(bean.getName());
                builder.append("#");
            }
            // Measured before the space and the content are appended, so only the column tags fall
            // inside the colored range 0 to columnEndIndex.
            columnEndIndex=builder.length();

        }

        builder.append(" ").append(dynamics.getContent());

       holder.tvDynamicContent.setText(Uiutils.setColoredText(builder.toString(),0,columnEndIndex,"#1478F6"));

        // getLocation() is dereferenced directly, so each post must carry a location object.
        holder.tvLocation.setText(dynamics.getLocation().getPlaceName());
        holder.tvTime.setText(Utils.formatTime(dynamics.getPublishTime()));
        holder.tvComments.setText(dynamics.getCommentNum());
        holder.tvLikes.setText(dynamics.getLikeNum());

        //编辑更多事件
        holder.imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each callback gets the bound post itself rather than a position, so the host can
                // act on it even if the list has shifted since the bind.
                listener.onDynamicMore(dynamics);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the post, a null third argument and an empty string
                // array.
                X5DynamicDetailActivity.openDynamicDetail(context,dynamics,null, new String[0]);
            }
        });


        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClick(dynamics);
            }
        });

        holder.tvComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(dynamics);

            }
        });





        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                X5DynamicDetailActivity.openDynamicDetail(context,dynamics,null, new String[0]);
            }

        });


    }




    @Override
    public int getItemCount() {
        return familyDynamics.size();
    }

    public static class DynamicHolder extends RecyclerView.ViewHolder {
        public TextView tvDynamicContent,
                tvLocation,  tvTime, tvLikes, tvComments, tvPublisher, tvPublishDate;
        public EaseImageView imgAvatar;
        public ImageView imgMenu;
        public LinearLayout linearFamilyDynamicBottom;
        public FrameLayout frameMedia;



        public DynamicHolder(View itemView) {
            super(itemView);
            imgAvatar = (EaseImageView) itemView.findViewById(R.id.imgAvatar);
            tvPublisher = (TextView) itemView.findViewById(R.id.nick_name_tv);
            tvDynamicContent = (TextView) itemView.findViewById(R.id.content_tv);
            imgMenu = (ImageView) itemView.findViewById(R.id.more_tv);
            linearFamilyDynamicBottom = (LinearLayout) itemView.findViewById(R.id.linearFamilyDynamicBottom);
            tvPublishDate = (TextView) itemView.findViewById(R.id.tvPublishDate);
            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvLikes = (TextView) itemView.findViewById(R.id.tvLikes);
            tvComments = (TextView) itemView.findViewById(R.id.tvComments);
            frameMedia = (FrameLayout) itemView.findViewById(R.id.frameMedia);
        }
    }

    /**
     * Implemented by the hosting screen, which handles the more menu, comments and likes for the
     * post it receives.
     */
    public interface MenuListener {
        void onDynamicMore(FaceListBean.ListBean  dynamics);
        void onCommentClick(FaceListBean.ListBean dynamic);
        void onLikeClick(final FaceListBean.ListBean dynamic);
    }

}
