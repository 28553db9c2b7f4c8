/*
 * Combines one group-buy's product name, picture, price, size counters, end time and joined users
 * with an object for sharing it. The two nested subclasses add no members, so each carries exactly
 * the fields of the BulkData class it extends and can be passed where that BulkData type is
 * expected. The nested ShareJoinModelBean shares its simple name with BulkData.ShareJoinModelBean,
 * so inside this class the bare name means the nested subclass.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A group-buy order to share: the group's state and the link to send.
 */
public class ShareBulkData {

    private CollageShareModelBean collageShareModel;
    /**
     * Resolves to the nested ShareJoinModelBean declared at the end of this class, not to
     * BulkData's class of the same name.
     */
    private ShareJoinModelBean shareJoinModel;

    public CollageShareModelBean getCollageShareModel() {
        return collageShareModel;
    }

    public void setCollageShareModel(CollageShareModelBean collageShareModel) {
        this.collageShareModel = collageShareModel;
    }

    public ShareJoinModelBean getShareJoinModel() {
        return shareJoinModel;
    }

    public void setShareJoinModel(ShareJoinModelBean shareJoinModel) {
        this.shareJoinModel = shareJoinModel;
    }

    public static class CollageShareModelBean {

        private String productsName;
        private String firstPicture;
        /**
         * A double, so exact equality on computed prices can fail from binary rounding.
         */
        private double collagePrice;
        /**
         * groupNumber, spelledNum and remainNumber are three independent ints; nothing derives
         * remainNumber from the other two, so a group of 5 with 3 joined reads whatever
         * remainNumber was set, not necessarily 2.
         */
        private int groupNumber;
        private int spelledNum;
        private int remainNumber;
        /**
         * A long that reads 0 when unset.
         */
        private long openGroupEndTime;
        /**
         * Entries are typed as the empty subclass, so a List of plain BulkData.UserListBean cannot
         * be assigned here even though the fields are the same.
         */
        private List<CollageUsersBean> collageUsers;

        public String getProductsName() {
            return productsName;
        }

        public void setProductsName(String productsName) {
            this.productsName = productsName;
        }

        public String getFirstPicture() {
            return firstPicture;
        }

        public void setFirstPicture(String firstPicture) {
            this.firstPicture = firstPicture;
        }

        public double getCollagePrice() {
            return collagePrice;
        }

        public void setCollagePrice(double collagePrice) {
            this.collagePrice = collagePrice;
        }

        public int getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(int groupNumber) {
            this.groupNumber = groupNumber;
        }

        public int getSpelledNum() {
            return spelledNum;
        }

        public void setSpelledNum(int spelledNum) {
            this.spelledNum = spelledNum;
        }

        public int getRemainNumber() {
            return remainNumber;
        }

        public void setRemainNumber(int remainNumber) {
            this.remainNumber = remainNumber;
        }

        public long getOpenGroupEndTime() {
            return openGroupEndTime;
        }

        public void setOpenGroupEndTime(long openGroupEndTime) {
            this.openGroupEndTime = openGroupEndTime;
        }

        public List<CollageUsersBean> getCollageUsers() {
            return collageUsers;
        }

        public void setCollageUsers(List<CollageUsersBean> collageUsers) {
            this.collageUsers = collageUsers;
        }

        /**
         * Same shape as the group-buy page's user entry.
         */
        public static class CollageUsersBean extends BulkData.UserListBean {
        }
    }

    /**
     * Same shape as the group-buy page's share link.
     */
    public static class ShareJoinModelBean extends BulkData.ShareJoinModelBean {
    }
}
