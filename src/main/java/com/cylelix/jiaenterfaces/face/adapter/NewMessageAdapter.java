/*
 * Binds notification rows for dynamics. Each MessageHint supplies the sender's avatar and name, a
 * comment line whose text depends on messageType, a relative time, and either a text or an image
 * preview of the related content. Tapping a row marks the related business as read through FaceAPI
 * and passes its id to the ItemClickListener from the constructor. If the sender is shielded, the
 * tap only shows a toast.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.MessageHint;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * <p>Description: 消息提醒 </p>
 */
public class NewMessageAdapter extends RecyclerView.Adapter<NewMessageAdapter.MessageHolder> {

    /**
     * 家族动态、圈子动态
     */
    public static final int BUSINESS_FAMILY = 1, BUSINESS_CIRCLE = 2;

    private Context context;
    private List<MessageHint> messages;
    private LayoutInflater inflater;
    /**
     * Receives the business id of a tapped row and is called on every tap of a row whose sender is
     * not shielded.
     */
    private ItemClickListener listener;

    public NewMessageAdapter(Context context, List<MessageHint> messages, ItemClickListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;

        inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_new_message_remind, parent, false);
        return new MessageHolder(view);
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        private EaseImageView imgAvatar, imgContent;
        private TextView tvName, tvComment, tvDate, tvContent;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);

            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvDate = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
            imgContent = itemView.findViewById(R.id.imgContent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        final MessageHint msg = messages.get(position);
        // Unlike the search adapter, there is no http check here: the portrait path is always
        // prefixed with APIConstance.API_FILE.
        ImageLoadUitls.loadHeaderImage(holder.imgAvatar, APIConstance.API_FILE + msg.getMsgCreateUserPortraitUrl());
        holder.tvName.setText(msg.getMsgCreateNickName());
        // Holders are recycled, so the like icon set for messageType 1 is cleared first; otherwise
        // a reused row would keep the icon next to other text.
        holder.tvComment.setCompoundDrawables(null, null, null, null);
        switch (msg.getMessageType()) {
            case BUSINESS_FAMILY:
                // The like text depends on whether the sender is the signed-in user, compared with
                // the id stored in SPUtils under "userId".
                if (msg.getMsgCreateUserId().equals(SPUtils.share().getString("userId"))) {
                    holder.tvComment.setText(R.string.send_a_like);
                } else {
                    holder.tvComment.setText(R.string.text_give_a_like);
                }
                holder.tvComment.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_like_black),
                        null, null, null);
                break;
            case BUSINESS_CIRCLE:
                holder.tvComment.setText(msg.getMsgContent());
                break;
            case 3:
                // The reply format string receives the replied user's nickname and then the
                // message content.
                holder.tvComment.setText(String.format(context.getString(R.string.text_reply_to),
                        msg.getBeReplyNickName(), msg.getMsgContent()));
                break;
            case 4://圈子里面的@消息
                holder.tvComment.setText(R.string.text_mention_you);
                break;
        }

        holder.tvDate.setText(DateUtil.getDiffTime(msg.getMsgCreateTime()));
        // A businessContentType of 1 shows the content as text; any other value hides the text and
        // loads businessPortraitUrl as an image.
        if (msg.getBusinessContentType() == 1) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.imgContent.setVisibility(View.GONE);
            holder.tvContent.setText(msg.getBusinessContent());
        } else {
            holder.tvContent.setVisibility(View.GONE);
            holder.imgContent.setVisibility(View.VISIBLE);
            ImageLoadUitls.loadHeaderImage(holder.imgContent, APIConstance.API_FILE + msg.getBusinessPortraitUrl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For shielded senders (isShield 1) only the toast appears: the message is not
                // marked read and the listener is not called.
                if (msg.getIsShield() == 1) {
                    ToastUtils.showShort("您已屏蔽对方动态，如若查看对方动态，请在设置-隐私重进行修改");
                } else {
                    // The read sync runs in the background, and the listener is called at once
                    // without waiting for its result.
                    setMessageRead(msg.getBusinessId());
                    listener.onItemClick(msg.getBusinessId());
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(String id);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    private void setMessageRead(String dynamicId) {
        // The result is not used: the success handler is empty and errors go to JiaSubscriber's
        // own handling.
        RetrofitUtils.getInstance().getService(FaceAPI.class).syncDynamicNoticeState(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object o) {
                    }
                });
    }
}
