/*
 * Holds three ints behind plain accessors. isOpenRemind and userRemindSetting are stored
 * separately and nothing here keeps them in step, so reading one tells nothing about the other;
 * all read 0 until set.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class SignMentionBean {

    private int integration;
    private int isOpenRemind;
    private int userRemindSetting;

    public int getIntegration() {
        return integration;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public int getIsOpenRemind() {
        return isOpenRemind;
    }

    public void setIsOpenRemind(int isOpenRemind) {
        this.isOpenRemind = isOpenRemind;
    }

    public int getUserRemindSetting() {
        return userRemindSetting;
    }

    public void setUserRemindSetting(int userRemindSetting) {
        this.userRemindSetting = userRemindSetting;
    }
}
