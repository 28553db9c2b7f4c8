/*
 * Holds a single int setting with a plain accessor pair; it reads 0 until set.
 */
package com.cylelix.jiaenterfaces.mine.entity;

/**
 * 消息免打扰
 */
public class ReminderBean {

    private int isOpenRemind;

    public int getIsOpenRemind() {
        return isOpenRemind;
    }

    public void setIsOpenRemind(int isOpenRemind) {
        this.isOpenRemind = isOpenRemind;
    }
}
