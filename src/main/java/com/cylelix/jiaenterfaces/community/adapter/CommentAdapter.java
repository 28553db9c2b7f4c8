/*
 * Binds comment rows that show the commenter's avatar, nickname, relative publish time, like
 * count, text, and an optional quoted comment it replies to. Taps on the text or the quote send
 * that comment's id, content and author id to ContentClickListener. Taps on the avatar or the name
 * open the author's profile. A tap on the like count goes to managePraise, which calls the praise
 * or unpraise service depending on the current isLike, then updates the bean and refreshes that
 * one row only after the server reports success.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.community.bean.CommentDetailBean;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context context;
    private List<CommentDetailBean.CommentListBean> beans;
    private ContentClickListener contentClickLisner;

    public CommentAdapter(Context context, List<CommentDetailBean.CommentListBean> beans, ContentClickListener contentClickLisner) {
        this.context = context;
        this.beans = beans;
        this.contentClickLisner = contentClickLisner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentDetailBean.CommentListBean bean = beans.get(position);
        ImageLoadUitls.loadCycleImage(holder.commenter_iv, bean.getCommentUserPortraitUrl());
        holder.commenter_name_tv.setText(bean.getCommentUserNickName());
        holder.comment_time_tv.setText(DateUtil.getDiffTime(bean.getPublishTime()));
        // Concatenating with an empty string turns the int into text, because setText(int) would
        // treat the number as a string resource id.
        holder.praise_tv.setText("" + bean.getLikeNum());
        holder.comment_tv.setText(bean.getContent());
        // isLike 0 means not liked and shows the gray icon. Any other value shows the red one,
        // which matches the toggle in managePraise.
        if (bean.getIsLike() == 0) {
            holder.praise_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.praise_gray), null, null, null);
        } else {
            holder.praise_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.praise_red), null, null, null);
        }
        // When the comment is not a reply, the quote line is hidden. Since the visibility is reset
        // on every bind, a recycled row cannot keep a quote from another comment.
        if (bean.getBeReplyComment() == null) {
            holder.comment_reply_tv.setVisibility(View.GONE);
        } else {
            holder.comment_reply_tv.setVisibility(View.VISIBLE);
            holder.comment_reply_tv.setText(bean.getBeReplyComment().getCommentUserNickName() + ":" + bean.getBeReplyComment().getContent());
        }
        holder.comment_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (contentClickLisner != null) {
                    contentClickLisner.contentClick(bean.getCommentId(), bean.getContent(), bean.getCommentUserId());
                }
            }
        });
        // This handler reads getBeReplyComment without a null check. It can only fire while the
        // quote is visible, which happens only when the quoted comment exists, because a GONE view
        // gets no taps.
        holder.comment_reply_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (contentClickLisner != null) {
                    // A tap on the quote targets the quoted comment rather than the row's own
                    // comment, so a reply can be aimed at it.
                    contentClickLisner.contentClick(bean.getBeReplyComment().getCommentId(),
                            bean.getBeReplyComment().getContent(), bean.getBeReplyComment().getCommentUserId());
                }
            }
        });
        holder.praise_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The bean and position are captured at bind time, and managePraise later writes
                // back to that same index.
                managePraise(bean, position);
            }
        });
        holder.commenter_iv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FriendDetailActivity.openFriendInfo(context, bean.getCommentUserId());
            }
        });
        holder.commenter_name_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FriendDetailActivity.openFriendInfo(context, bean.getCommentUserId());
            }
        });

    }

    /**
     * The endpoint is picked from isLike before the request is sent. The local state changes only
     * in handleSuccess, so a failed call leaves the icon and count as they were. Example: isLike 0
     * with likeNum 4 calls goodsCommentPraise, and on success the bean becomes isLike 1 with
     * likeNum 5 and the row turns red.
     */
    private void managePraise(CommentDetailBean.CommentListBean bean, int position) {
        (bean.getIsLike() == 0 ?
                CommunityMoudel.getService().goodsCommentPraise(bean.getCommentId()) : CommunityMoudel.getService().goodsCommentUnPraise(bean.getCommentId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        // isLike is read again here. It is still the value that chose the
                        // endpoint, because nothing changes it before success.
                        if (bean.getIsLike() == 0) {
                            bean.setIsLike(1);
                            bean.setLikeNum(bean.getLikeNum() + 1);
                        } else {
                            bean.setIsLike(0);
                            bean.setLikeNum(bean.getLikeNum() - 1);
                        }
                        // The bean was changed in place, so set stores the same object again.
                        // notifyItemChanged then rebinds only this row with the new icon and
                        // count.
                        beans.set(position, bean);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        // Failures are left to JiaSubscriber's default handling, with no local
                        // rollback needed since nothing was changed.
                        super.handleFailed(msg, errorCode);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView commenter_iv;
        private TextView commenter_name_tv, comment_time_tv, praise_tv, comment_tv, comment_reply_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            commenter_iv = (ImageView) itemView.findViewById(R.id.commenter_iv);
            commenter_name_tv = (TextView) itemView.findViewById(R.id.commenter_name_tv);
            comment_time_tv = (TextView) itemView.findViewById(R.id.comment_time_tv);
            praise_tv = (TextView) itemView.findViewById(R.id.praise_tv);
            comment_tv = (TextView) itemView.findViewById(R.id.comment_tv);
            comment_reply_tv = (TextView) itemView.findViewById(R.id.comment_reply_tv);
        }
    }

    public interface ContentClickListener {
        /**
         * The arguments are the id, text and author id of the comment that was tapped, whether
         * that is the row's own comment or the one it quotes.
         */
        void contentClick(String beReplyCommentId, String beReplayComment, String beReplayUserId);
    }

}
