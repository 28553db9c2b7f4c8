/*
 * Holds one group-buy snapshot: a remaining-number count, status and identity codes, a group id,
 * sharing details and the list of members. Two static nested types hold the nested parts:
 * ShareJoinModelBean for the share card text and links, and UserListBean for each member entry.
 * Nothing is computed or validated, and every getter returns the stored value. Unset object fields
 * therefore read null and unset int fields read 0.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

public class BulkData {
    /**
     * Stored as given; nothing here keeps it in step with the size of userList.
     */
    private int remainNumber;
    private ShareJoinModelBean shareJoinModel;
    private int collageStatus;
    /**
     * Has the same name as the per-member field in UserListBean, but this one belongs to the
     * snapshot as a whole and is set separately.
     */
    private int userIdentityType;
    private String groupInfoId;
    /**
     * getUserList returns this same list object, not a copy, so edits a caller makes to it change
     * this instance.
     */
    private List<UserListBean> userList;

    public int getRemainNumber() {
        return remainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        this.remainNumber = remainNumber;
    }

    public ShareJoinModelBean getShareJoinModel() {
        return shareJoinModel;
    }

    public void setShareJoinModel(ShareJoinModelBean shareJoinModel) {
        this.shareJoinModel = shareJoinModel;
    }

    public int getCollageStatus() {
        return collageStatus;
    }

    public void setCollageStatus(int collageStatus) {
        this.collageStatus = collageStatus;
    }

    public int getUserIdentityType() {
        return userIdentityType;
    }

    public void setUserIdentityType(int userIdentityType) {
        this.userIdentityType = userIdentityType;
    }

    public String getGroupInfoId() {
        return groupInfoId;
    }

    public void setGroupInfoId(String groupInfoId) {
        this.groupInfoId = groupInfoId;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Static nested, so it can be built without a BulkData instance; all four fields are plain
     * strings.
     */
    public static class ShareJoinModelBean {
        /**
         * title : 标题
         * description : 描述
         * cover : url
         * joinUrl : 参团分享跳转url
         */

        private String title;
        private String description;
        private String cover;
        private String joinUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getJoinUrl() {
            return joinUrl;
        }

        public void setJoinUrl(String joinUrl) {
            this.joinUrl = joinUrl;
        }
    }

    /**
     * One member entry of userList; its identity code is independent of the outer
     * userIdentityType.
     */
    public static class UserListBean {
        /**
         * portraitUrl : {"name"::"名字","url"::"链接"}
         * collageUserId : 用户id
         * userIdentityType :用户身份  1团长  0团员
         */

        private String portraitUrl;
        private String collageUserId;
        private int userIdentityType;

        /**
         * Returns the raw portrait text; its documented name and url parts are not split out here.
         */
        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public String getCollageUserId() {
            return collageUserId;
        }

        public void setCollageUserId(String collageUserId) {
            this.collageUserId = collageUserId;
        }

        public int getUserIdentityType() {
            return userIdentityType;
        }

        public void setUserIdentityType(int userIdentityType) {
            this.userIdentityType = userIdentityType;
        }
    }
}
