/*
 * Plain holder for one chat history entry: the target id, a chatType code, the chat's display
 * name, the message text and sentTime, with getters and setters and no checks between fields.
 */
package com.cylelix.jiaenterfaces.chat.entity;

public class HistoryMessage {
    private String targetId;
    private int chatType;
    private String chatName;
    private String messageContent;
    /**
     * This long defaults to 0 when never set; whoever fills it fixes its time unit.
     */
    private long sentTime;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
