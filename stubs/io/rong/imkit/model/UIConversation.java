// Stand-in for the RongCloud IM SDK: a conversation as the conversation list shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class UIConversation {
    private final Conversation conversation;
    private final String title;

    public UIConversation(Conversation conversation, String title) {
        this.conversation = conversation;
        this.title = title;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    /** The sender of the latest message, or the target when there is none. */
    public String getConversationSenderId() {
        Message latest = conversation.getLatestMessage();
        return latest == null || latest.getSenderUserId() == null ? conversation.getTargetId() : latest.getSenderUserId();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public Message getLatestMessage() {
        return conversation.getLatestMessage();
    }
}
