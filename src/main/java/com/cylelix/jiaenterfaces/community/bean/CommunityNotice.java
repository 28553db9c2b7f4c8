/*
 * Holds one notification as seven independent fields, each set and read through a matching setter
 * and getter with no checks, so the object carries whatever values it was given.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * A community notification.
 */
public class CommunityNotice {

    /**
     * Primitive int, so a notice whose type was never set reads as 0 rather than null; the code
     * gives no meaning to particular values.
     */
    private int type;
    private String createTimeStr;
    private String content;
    private String coverPic;
    private String activityName;
    private String activityId;
    /**
     * Like the other String fields, stays null until its setter is called.
     */
    private String orderId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
