/*
 * Result of looking up a group: its name, cover image and room id, stored and returned as plain
 * strings with no checks.
 */
package com.cylelix.jiaenterfaces.chat.entity;

/**
 * 查询群资料
 */
public class SearchGroup {
    private String chatName;
    private String cover;
    private String roomId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
