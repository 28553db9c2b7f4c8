// Stand-in for the RongCloud IM SDK: a conversation of the local store (one per type and target).
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM;

        public int getValue() {
            // Numbers come from the position in this shorter list (PRIVATE 1, GROUP 2, up to
            // SYSTEM 5). Apart from PRIVATE, they differ from the SDK's numbers, whose list also
            // holds types such as DISCUSSION.
            return ordinal() + 1;
        }

        /** The lower-case name used in conversation uris, e.g. "customer_service". */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }

        /** The type whose getName() is name, or null. */
        public static ConversationType fromName(String name) {
            for (ConversationType type : values()) {
                if (type.getName().equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private Message latestMessage;
    private long sentTime;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
