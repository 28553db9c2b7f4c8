package com.cylelix.jiaenterfaces.community.bean;

/**
 * A banner page of the community home, showing a local drawable.
 */
public class CommunityHotBean {

    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
