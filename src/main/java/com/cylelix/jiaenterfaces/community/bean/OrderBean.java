/*
 * Holds one order's identifiers, activity details, amounts, cover image and several integer status
 * codes, through getters and setters that store values without checks or derivation.
 */
package com.cylelix.jiaenterfaces.community.bean;

public class OrderBean {

    private String orderNumber;
    private String orderId;
    private String activityName;
    private String activityId;
    private int orderStatus;
    /**
     * An int flag, not a boolean; nothing here limits it to particular values or ties it to
     * discountAmount.
     */
    private int ifDiscount;
    private double discountAmount;
    /**
     * The amounts are double, and payAmount is stored as given, not computed from originalAmount
     * and discountAmount; for example, with 50.0 and 10.0 set on those two, payAmount still reads
     * whatever its setter last received.
     */
    private double payAmount;
    private double originalAmount;
    /**
     * chargeAmount is a String, unlike the double amounts, so arithmetic with it needs parsing
     * first, and a null or non-numeric value would make that parse throw.
     */
    private String chargeAmount;
    private String coverPic;
    /**
     * status is separate from orderStatus and attendanceStatus; the class keeps the three ints
     * independent, and each reads 0 until set.
     */
    private int status;
    private int payType;
    private int attendanceStatus;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(double originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getIfDiscount() {
        return ifDiscount;
    }

    public void setIfDiscount(int ifDiscount) {
        this.ifDiscount = ifDiscount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(int attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
