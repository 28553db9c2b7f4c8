// Stand-in for the RongCloud IM SDK: the conversation screen's message list. Each message is shown
// by the provider registered for its content (RongIM.registerMessageTemplate), else as its summary.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();
    private boolean selectMode;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    /** The list itself; the conversation screen fills it. */
    public List<UIMessage> getMessages() {
        return messages;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessage().getMessageId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage uiMessage = messages.get(position);
        final Message message = uiMessage.getMessage();
        final MessageContent content = message.getContent();
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;

        LinearLayout row = new LinearLayout(context);
        row.setPadding(16, 8, 16, 8);
        if (selectMode) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setChecked(uiMessage.isChecked());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uiMessage.setChecked(((CheckBox) v).isChecked());
                }
            });
            row.addView(checkBox);
        }
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(sent ? Gravity.END : Gravity.START);
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView name = new TextView(context);
        name.setTextColor(Color.GRAY);
        name.setText(displayName(message));
        // The sender's name line stands in for the portrait. The kit fires onUserPortraitClick
        // from a portrait image shown next to each message.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                if (listener != null) {
                    listener.onUserPortraitClick(context, message.getConversationType(), senderInfo(message), message.getTargetId());
                }
            }
        });
        column.addView(name);

        final IContainerItemProvider.MessageProvider provider = content == null ? null
                : RongIM.getInstance().getMessageTemplate(content.getClass());
        View contentView;
        if (provider != null) {
            contentView = provider.newView(context, column);
            provider.bindView(contentView, position, content, uiMessage);
        } else {
            TextView text = new TextView(context);
            text.setPadding(16, 16, 16, 16);
            text.setText(RongIM.getInstance().getContentSummary(content));
            contentView = text;
        }
        contentView.setBackgroundColor(sent ? 0xFFD6ECFF : 0xFFEEEEEE);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    uiMessage.setChecked(!uiMessage.isChecked());
                    notifyDataSetChanged();
                    return;
                }
                RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                if ((listener == null || !listener.onMessageClick(v.getContext(), v, message)) && provider != null) {
                    provider.onItemClick(v, position, content, uiMessage);
                }
            }
        });
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (selectMode) {
                    return true;
                }
                RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                if (listener == null || !listener.onMessageLongClick(v.getContext(), v, message)) {
                    if (provider != null) {
                        provider.onItemLongClick(v, position, content, uiMessage);
                    } else {
                        RongMessageItemLongClickActionManager.getInstance().showMenu(v.getContext(), uiMessage);
                    }
                }
                return true;
            }
        });
        column.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private String displayName(Message message) {
        String groupId = message.getConversationType() == Conversation.ConversationType.GROUP ? message.getTargetId() : null;
        String sender = message.getSenderUserId();
        return sender == null ? "" : RongIM.getInstance().getDisplayName(groupId, sender);
    }

    private UserInfo senderInfo(Message message) {
        UserInfo info = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        return info != null ? info : new UserInfo(message.getSenderUserId(), displayName(message), null);
    }
}
