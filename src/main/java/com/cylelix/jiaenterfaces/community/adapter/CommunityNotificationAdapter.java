/*
 * Binds community notifications into a RecyclerView, styling each row by its numeric type and
 * routing its click by that same type. Type 1 is labelled a system message with a "view details"
 * link, and its click opens an order detail page. Type 2 is a course message showing the
 * activity's cover and name, and type 3 is a reply message with a "course details" link; both open
 * the same activity web page. A type outside 1 to 3 changes no label or layout and opens nothing
 * on click.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.CommunityNotice;
import com.cylelix.jiaenterfaces.community.ui.MyOrderDetailActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CommunityNotificationAdapter extends RecyclerView.Adapter<CommunityNotificationAdapter.NoticeHolder> {
    private Context context;
    /**
     * Held by reference; the caller owns the list and must notify the adapter after changing it.
     */
    private List<CommunityNotice> notices;
    private LayoutInflater inflater;

    public CommunityNotificationAdapter(Context context, List<CommunityNotice> notices) {
        this.context = context;
        this.notices = notices;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public NoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_community_notice,parent,false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeHolder holder, int position) {
        final CommunityNotice communityNotice = notices.get(position);
        final int type = communityNotice.getType();
        holder.tvMessageTime.setText(communityNotice.getCreateTimeStr());
        holder.tvContent.setText(communityNotice.getContent());
        // Every case sets the visibility of both linearActivity and tvViewDetail, since a recycled
        // holder may come from a row of another type.
        switch (type){
            case 1:
                holder.tvMessageType.setText("系统消息");
                holder.linearActivity.setVisibility(View.GONE);
                holder.tvViewDetail.setVisibility(View.VISIBLE);
                holder.tvViewDetail.setText("查看详情");
                break;
            case 2:
                holder.linearActivity.setVisibility(View.VISIBLE);
                holder.tvViewDetail.setVisibility(View.GONE);
                holder.tvMessageType.setText("课程消息");
                String coverPic = communityNotice.getCoverPic();
                // A cover starting with "http" is used as is; anything else is treated as a path
                // under API_FILE, so "a/b.png" becomes API_FILE + "a/b.png". An empty cover clears
                // the image so a recycled row shows no stale picture.
                if (!TextUtils.isEmpty(coverPic)){
                    ImageLoadUitls.loadHeaderImage(holder.imgCover,
                            coverPic.startsWith("http")?coverPic: APIConstance.API_FILE+coverPic);
                } else {
                    holder.imgCover.setImageDrawable(null);
                }
                holder.tvActivityName.setText(communityNotice.getActivityName());
                break;
            case 3:
                holder.linearActivity.setVisibility(View.GONE);
                holder.tvViewDetail.setVisibility(View.VISIBLE);
                holder.tvViewDetail.setText("课程详情");
                holder.tvMessageType.setText("回复消息");
                break;
        }

        // throttleFirst passes the first click and drops any further ones within the next 1000 ms,
        // so a quick double tap opens only one page.
        RxView.clicks(holder.itemView)
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // The type captured at bind time decides the target, so the click follows
                        // the row's current item.
                        switch (type){
                            case 1:
                                // The cast requires the adapter's context to be an Activity; with
                                // any other Context this click throws ClassCastException.
                                MyOrderDetailActivity.open((Activity) context,
                                        11,
                                        communityNotice.getOrderId());
                                break;
                            case 2:
                            case 3:
                                // The page address is ACTIVITY_URL followed by the activity id, a
                                // slash and the user id stored in SPUtils.
                                X5DynamicDetailActivity.openDynamicDetail(context,null,"活动详情",
                                        X5DynamicDetailActivity.ACTIVITY_URL+communityNotice.getActivityId()
                                                +"/"+ SPUtils.share().getString("userId"));
                                break;
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }


    /**
     * Static, so a holder keeps no reference to the adapter; all child views are looked up once
     * here.
     */
    public static class NoticeHolder extends RecyclerView.ViewHolder{
        private TextView tvMessageType;
        private TextView tvMessageTime;
        private TextView tvContent;
        private TextView tvViewDetail;
        private LinearLayout linearActivity;
        private EaseImageView  imgCover;
        private TextView tvActivityName;

        public NoticeHolder(@NonNull View itemView) {
            super(itemView);
            tvMessageType = itemView.findViewById(R.id.tvMsgType);
            tvMessageTime = itemView.findViewById(R.id.tvDate);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvViewDetail = itemView.findViewById(R.id.tvViewDetail);
            linearActivity = itemView.findViewById(R.id.linearActivity);
            imgCover = itemView.findViewById(R.id.imgCover);
            tvActivityName = itemView.findViewById(R.id.tvCourseDetail);
        }
    }
}
