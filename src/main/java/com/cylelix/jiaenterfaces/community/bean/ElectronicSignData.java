/*
 * Wraps a single ticket object, ElectronicBeanCard, under the field order, so the ticket details
 * sit one level below the outer object. Reading a ticket takes getOrder() and then the card's
 * getters. getOrder() returns null until setOrder is called, so callers must check it before going
 * deeper. The nested card is a static class, so it can be created and filled without an outer
 * instance.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * The electronic ticket of an activity order.
 */
public class ElectronicSignData {

    /**
     * The only field of the outer class; the getter returns the same card reference that was
     * stored, so changes made through it show up in this object.
     */
    private ElectronicBeanCard order;

    public ElectronicBeanCard getOrder() {
        return order;
    }

    public void setOrder(ElectronicBeanCard order) {
        this.order = order;
    }

    /**
     * Holds the ticket's text fields and one int status, each with a plain getter and setter and
     * no validation.
     */
    public static class ElectronicBeanCard {

        private String resourceName;
        private String coverPic;
        private String activityName;
        /**
         * Start and end times are plain strings here, unlike the long activityEndTime fields
         * elsewhere in this package, so no conversion happens on read.
         */
        private String activityStartTime;
        private String activityEndTime;
        private String provinceName;
        private String cityName;
        private String activityAddress;
        private String telephone;
        private String payTimeStr;
        /**
         * Kept as a String; this class neither parses nor checks it.
         */
        private String attendanceUrl;
        private String orderNumber;
        /**
         * Primitive int, so an unset status reads 0 and cannot be told apart from a real 0.
         */
        private int attendanceStatus;

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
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

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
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

        public String getActivityAddress() {
            return activityAddress;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getPayTimeStr() {
            return payTimeStr;
        }

        public void setPayTimeStr(String payTimeStr) {
            this.payTimeStr = payTimeStr;
        }

        public String getAttendanceUrl() {
            return attendanceUrl;
        }

        public void setAttendanceUrl(String attendanceUrl) {
            this.attendanceUrl = attendanceUrl;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getAttendanceStatus() {
            return attendanceStatus;
        }

        public void setAttendanceStatus(int attendanceStatus) {
            this.attendanceStatus = attendanceStatus;
        }
    }
}
