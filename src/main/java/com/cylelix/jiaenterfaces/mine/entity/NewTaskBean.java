/*
 * Holds a record id, a userId and four int flags, each behind a plain getter and setter. No method
 * checks or combines the values; ints read 0 and strings read null until set.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class NewTaskBean {

    /**
     * id and userId are separate strings; nothing here ties one to the other or checks either for
     * null or empty.
     */
    private String id;
    private String userId;
    private int isOperationRemind;
    private int isFollowFamily;
    private int isPerfectInfo;
    private int isBindingWx;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsOperationRemind() {
        return isOperationRemind;
    }

    public void setIsOperationRemind(int isOperationRemind) {
        this.isOperationRemind = isOperationRemind;
    }

    public int getIsFollowFamily() {
        return isFollowFamily;
    }

    public void setIsFollowFamily(int isFollowFamily) {
        this.isFollowFamily = isFollowFamily;
    }

    public int getIsPerfectInfo() {
        return isPerfectInfo;
    }

    public void setIsPerfectInfo(int isPerfectInfo) {
        this.isPerfectInfo = isPerfectInfo;
    }

    public int getIsBindingWx() {
        return isBindingWx;
    }

    public void setIsBindingWx(int isBindingWx) {
        this.isBindingWx = isBindingWx;
    }

}
