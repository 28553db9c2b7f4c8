/*
 * Carries one page of activity summaries, together with the pages count sent alongside them. Each
 * ListBean holds display data for one activity: its names, cover, place, price fields, counters
 * and enrolment times. No method here computes or checks anything; values are stored and returned
 * as given, and unset fields keep Java defaults (null, 0 or 0.0).
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A page of activities.
 */
public class ActivityListBean {

    /**
     * Stays 0 until set, so a caller comparing a page index against it sees no further pages when
     * it was never filled.
     */
    private int pages;
    /**
     * Null until set; an empty page and a missing list are different cases for callers.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One activity as shown in a list row.
     */
    public static class ListBean {

        /**
         * The field and its accessors keep the spelling activitId, so anything mapping data by
         * property name has to use that spelling.
         */
        private String activitId;
        private String activityName;
        private String activityIntroduction;
        /**
         * Status is a String, not a number, so comparisons must use the exact text received.
         */
        private String activityStatus;
        private String coverPic;
        private String resourceName;
        private String provinceName;
        private String cityName;
        /**
         * Amounts are doubles, so displayed prices need formatting; 0.1 plus 0.2, for example,
         * gives 0.30000000000000004.
         */
        private double chargeAmount;
        /**
         * An int flag rather than a boolean; 0 is also the default when the value is never set.
         */
        private int ifDiscount;
        /**
         * Kept apart from chargeAmount; nothing here derives one amount from the other.
         */
        private double discountAmount;
        /**
         * Counts default to 0 when absent, which is indistinguishable from a real zero.
         */
        private int collectionCount;
        private int recruitmentNum;
        /**
         * Longs, so values past the int range, such as millisecond timestamps, fit without
         * overflow.
         */
        private long enrollStartTime;
        private long enrollEndTime;

        public String getActivitId() {
            return activitId;
        }

        public void setActivitId(String activitId) {
            this.activitId = activitId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityIntroduction() {
            return activityIntroduction;
        }

        public void setActivityIntroduction(String activityIntroduction) {
            this.activityIntroduction = activityIntroduction;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public double getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(double chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public int getIfDiscount() {
            return ifDiscount;
        }

        public void setIfDiscount(int ifDiscount) {
            this.ifDiscount = ifDiscount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getRecruitmentNum() {
            return recruitmentNum;
        }

        public void setRecruitmentNum(int recruitmentNum) {
            this.recruitmentNum = recruitmentNum;
        }

        public long getEnrollStartTime() {
            return enrollStartTime;
        }

        public void setEnrollStartTime(long enrollStartTime) {
            this.enrollStartTime = enrollStartTime;
        }

        public long getEnrollEndTime() {
            return enrollEndTime;
        }

        public void setEnrollEndTime(long enrollEndTime) {
            this.enrollEndTime = enrollEndTime;
        }
    }
}
