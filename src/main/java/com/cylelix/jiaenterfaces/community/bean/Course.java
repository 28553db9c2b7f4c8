/*
 * Carries the details of one signed-up activity: identity, name, cover, three time strings, a
 * location split into province, city and address, a phone number and an order status. Every field
 * is private and reached only through its own getter and setter, which store and return values
 * unchanged.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * An activity the user signed up for.
 */
public class Course {

    private String activityId;
    private String activityName;
    private String coverPic;
    /**
     * The times are kept as already-formatted strings, so this class does no parsing or time zone
     * work on them.
     */
    private String enrollTimeStr;
    private String activityStartTimeStr;
    private String activityEndTimeStr;
    /**
     * Location is stored in three separate parts; nothing here joins them into one address string.
     */
    private String provinceName;
    private String cityName;
    private String activityAddress;
    private String telephone;
    /**
     * Primitive int that reads 0 if never set; this class does not restrict it to any range of
     * status values.
     */
    private int orderStatus;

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

    public String getEnrollTimeStr() {
        return enrollTimeStr;
    }

    public void setEnrollTimeStr(String enrollTimeStr) {
        this.enrollTimeStr = enrollTimeStr;
    }

    public String getActivityStartTimeStr() {
        return activityStartTimeStr;
    }

    public void setActivityStartTimeStr(String activityStartTimeStr) {
        this.activityStartTimeStr = activityStartTimeStr;
    }

    public String getActivityEndTimeStr() {
        return activityEndTimeStr;
    }

    public void setActivityEndTimeStr(String activityEndTimeStr) {
        this.activityEndTimeStr = activityEndTimeStr;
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
