/*
 * Holds one collected activity: the collection record's own id, the activity's id, name and cover,
 * and a creation time.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * A collected activity.
 */
public class CollectionBean {

    /**
     * Id of the collection record, which differs from activityId below.
     */
    private String collectionId;
    private String activityId;
    private String activityName;
    private String coverPic;
    /**
     * Kept as a String here, while other beans in this package use long for times, so it cannot be
     * compared numerically without parsing.
     */
    private String createTime;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
