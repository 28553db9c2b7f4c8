/*
 * Lists found messages with their text and, for each sender, fetches a remark and portrait from
 * the friend-info API. Every bind clears the row, tags the time view with the sender id and starts
 * a request on the IO scheduler whose result is delivered on the main thread. The reply is applied
 * only if the holder's tag still equals that id, which keeps a recycled row from showing another
 * sender's data. Tapping a row opens the message's conversation.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Objects;

public class ChatHistoryConversationAdapter extends RecyclerView.Adapter<ChatHistoryConversationAdapter.ContentItem> {

    private Context context;
    private List<Message> items;
    private LayoutInflater inflater;
    private Conversation.ConversationType conversationType;

    public ChatHistoryConversationAdapter(Context context, List<Message> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public ContentItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_chat_history, parent, false);
        ContentItem item = new ContentItem(root);
        return item;
    }

    @Override
    public void onBindViewHolder(@NonNull ContentItem holder, int position) {
        final Message result = items.get(position);
        // Non-text content sets an empty string, so that a recycled holder does not keep the
        // previous row's text.
        if (result.getContent() instanceof TextMessage) {
            holder.tvContent.setText(((TextMessage) result.getContent()).getContent());
        } else {
            holder.tvContent.setText("");
        }
        holder.imgAvatar.setVisibility(View.VISIBLE);
        String userId = result.getSenderUserId();
        // The tag must be set before the request starts, because the callback compares against it
        // to detect that the holder was rebound to a different sender.
        holder.tvTime.setTag(userId);
        // Clearing the remark and avatar first means that, while the request runs, the row shows
        // nothing rather than stale data from its previous binding.
        holder.tvTime.setText("");
        holder.imgAvatar.setImageDrawable(null);
        // A new request is made on each bind, and nothing is cached here, so scrolling a row back
        // into view fetches again.
        RetrofitUtils.getInstance().getService(ChatAPI.class).getFriendInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FriendBean>() {
                    @Override
                    public void handleSuccess(FriendBean friendBean) {
                        // The match is by sender id, not position, so a late reply is still
                        // applied when the holder was rebound to another message from the same
                        // sender, which shows the same data anyway.
                        if (Objects.equals(userId, holder.tvTime.getTag())) {
                            // The time view is reused to show the friend's remark, not a time.
                            holder.tvTime.setText(friendBean.getFriendRemark());
                            ImageLoadUitls.loadHeaderImage(holder.imgAvatar, friendBean.getPortraitUrl());
                        }
                    }
                });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversation(context, result.getConversationType(), result.getTargetId(), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ContentItem extends RecyclerView.ViewHolder {
        public EaseImageView imgAvatar;
        public TextView tvTime;
        public TextView tvContent;

        public ContentItem(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

}
