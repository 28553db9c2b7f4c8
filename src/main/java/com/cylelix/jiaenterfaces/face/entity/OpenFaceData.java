/*
 * Flat holder for an order's fields: creator, status, number, two times, family name and price,
 * each stored as given.
 */
package com.cylelix.jiaenterfaces.face.entity;

public class OpenFaceData {
    private String createUserId;
    /**
     * Primitive int; an unset status reads as 0, the same as an explicit 0.
     */
    private int orderStatus;
    private String orderNum;
    /**
     * Both times are primitive longs that default to 0; nothing here relates effectiveTime to
     * createTime.
     */
    private long effectiveTime;
    private long createTime;
    private String familyName;
    /**
     * A String here but a double in PayInfo, so moving a price between the two needs parsing or
     * formatting.
     */
    private String price;

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
