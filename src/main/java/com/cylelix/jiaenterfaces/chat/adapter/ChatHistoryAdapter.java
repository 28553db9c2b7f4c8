/*
 * Shows chat search results as RecyclerView rows built from one layout, in one of two modes chosen
 * by the isSystemMsg flag. In system mode every list element is cast to an IM Message. Text
 * messages show their content with the search key highlighted, and the sender is resolved against
 * the stored own user id, then the target user, then an app-name fallback. Other content shows its
 * searchable words joined by commas. Otherwise every element is cast to HistoryMessage, and a tap
 * opens a private or group conversation chosen by its chat type. The key, target user and mode are
 * read on every bind, so changes only show once rows rebind.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.HistoryMessage;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryAdapter.ContentItem> {

    private Context context;
    /**
     * Holds Message objects when isSystemMsg is true and HistoryMessage objects otherwise; a
     * mismatch makes the cast in onBindViewHolder throw ClassCastException. The caller's list is
     * kept by reference, so its edits appear after the caller notifies the adapter.
     */
    private List<Object> items;
    private LayoutInflater inflater;
    /**
     * Search text handed to the highlighter together with the colour #F89D4C.
     */
    private String key;
    private UserInfo userInfo;
    private Conversation.ConversationType conversationType;
    private String targetID;
    /**
     * Selects both the element type and the binding path for every row; it defaults to false, so
     * HistoryMessage elements are expected until setSystemMsg(true) is called.
     */
    private boolean isSystemMsg;

    public ChatHistoryAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public ContentItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the layout_width and
        // layout_height on the item layout's root.
        View root = inflater.inflate(R.layout.item_chat_history, parent, false);
        ContentItem item = new ContentItem(root);
        return item;
    }

    @Override
    public void onBindViewHolder(@NonNull ContentItem holder, int position) {
        if (isSystemMsg) {
            // Declared final so that the click listener below captures this row's message rather
            // than a later one.
            final Message message = (Message) items.get(position);
            holder.tvTime.setText(Utils.formatTime(message.getSentTime()));
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage) {
                String content = ((TextMessage) messageContent).getContent();
                holder.tvContent.setText(Uiutils.getRenderedText(content, key, "#F89D4C"));
                // When the sender id is null or empty, the name and avatar views are left
                // untouched.
                String senderUserId = message.getSenderUserId();
                if (!TextUtils.isEmpty(senderUserId)) {  //设置用户名和头像
                    // The own identity comes entirely from stored preferences: the id, the
                    // displayed name and the portrait URL.
                    if (senderUserId.equals(SPUtils.share().getString("userId"))) { //自己
                        holder.tvUserName.setText(SPUtils.share().getString("userName"));
                        ImageLoadUitls.loadHeaderImage(holder.imgAvatar, SPUtils.share().getString("portraitUrl"));
                    } else if (userInfo != null && senderUserId.equals(userInfo.getUserId())) {   //对方
                        holder.tvUserName.setText(userInfo.getName());
                        ImageLoadUitls.loadHeaderImage(holder.imgAvatar, userInfo.getPortraitUri().toString());
                    } else {
                        holder.tvUserName.setText(R.string.app_name);
                        ImageLoadUitls.loadLocalResource(holder.imgAvatar, R.drawable.icon_portraint_default);
                    }
                }
            } else {
                // A comma is added only once the builder is non-empty, so ["a","b"] gives "a,b",
                // while ["","b"] gives just "b".
                List<String> words = message.getContent().getSearchableWord();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < words.size(); i++) {
                    if (stringBuilder.length() != 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(words.get(i));
                }
                String content = stringBuilder.toString();
                holder.tvContent.setText(Uiutils.getRenderedText(content, key, "#F89D4C"));
                holder.tvUserName.setText("");
                ImageLoadUitls.loadLocalResource(holder.imgAvatar, R.drawable.icon_portraint_default);
            }
            // Opens the message's own conversation type and target with an empty title, passing
            // the message's sent time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startConversation(context, message.getConversationType(), message.getTargetId(), "", message.getSentTime());
                }
            });
        } else {
            final HistoryMessage historyMessage = (HistoryMessage) items.get(position);
            holder.tvTime.setText(Utils.formatTime(historyMessage.getSentTime()));
            holder.tvContent.setText(historyMessage.getMessageContent());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int chatType = historyMessage.getChatType();
                    Conversation.ConversationType conversationType;
                    // Chat type 0 maps to a private chat with an empty title; any other value, not
                    // only 1, maps to a group titled with the chat name.
                    if (chatType == 0) {
                        conversationType = Conversation.ConversationType.PRIVATE;
                    } else {
                        conversationType = Conversation.ConversationType.GROUP;
                    }
                    String title;
                    if (chatType == 0) {
                        title = "";
                    } else {
                        title = historyMessage.getChatName();
                    }
                    // If starting the conversation throws, a short load-failure toast is shown
                    // instead of the exception propagating.
                    try {
                        RongIM.getInstance().startConversation(context, conversationType, historyMessage.getTargetId(), title, historyMessage.getSentTime());
                    } catch (Exception e) {
                        ToastUtils.showShort(R.string.rc_notice_load_data_fail);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTargetUser(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * Looks up the four views once per inflated row, so that rebinding a recycled row does not
     * search the view tree again.
     */
    public static class ContentItem extends RecyclerView.ViewHolder {
        public EaseImageView imgAvatar;
        public TextView tvUserName;
        public TextView tvTime;
        public TextView tvContent;

        public ContentItem(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    public String getTargetID() {
        return targetID;
    }

    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    public boolean isSystemMsg() {
        return isSystemMsg;
    }

    public void setSystemMsg(boolean systemMsg) {
        isSystemMsg = systemMsg;
    }
}
