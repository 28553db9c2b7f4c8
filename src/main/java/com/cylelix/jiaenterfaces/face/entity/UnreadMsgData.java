/*
 * Pairs an unread-message count with a user id. The count reads 0 and the id null until set.
 */
package com.cylelix.jiaenterfaces.face.entity;

public class UnreadMsgData {
    private int newMsgCount;
    private String userId;

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
