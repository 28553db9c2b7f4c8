/*
 * Holds the details of one circle order in sixteen plain fields, each with a getter and a setter.
 * Nothing is computed, checked or converted, so every value reads back exactly as it was set.
 * Fields that were never set keep Java defaults: 0 for the int and long fields and null for the
 * strings. The class defines no meanings for its int codes.
 */
package com.cylelix.jiaenterfaces.circle.entry;

/**
 * One circle purchase order.
 */
public class CircleOrderDetail {

    /**
     * Order type, order status and payType below are bare int codes with no named values here, so
     * a 0 may be a real code or may mean the field was never set.
     */
    private int orderType;
    private int orderStatus;
    private String name;
    private String portraitUrl;
    private String introduction;
    /**
     * Both amounts are kept as strings, not numbers. No parsing or rounding happens here, so any
     * arithmetic or comparison needs the caller to convert them first.
     */
    private String originalAmount;
    private String payAmount;
    /**
     * All four timestamps are longs that default to 0, and the class records no unit or time zone
     * for them.
     */
    private long payEffectiveTime;
    private long orderCreateTime;
    private long orderUpdateTime;
    private long orderEffectiveTime;
    /**
     * Transaction number and order number are separate string identifiers; neither is checked
     * against the other or derived from it.
     */
    private String transactionNumber;
    private String orderNumber;
    private String userName;
    private String payUserName;
    private int payType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public long getPayEffectiveTime() {
        return payEffectiveTime;
    }

    public void setPayEffectiveTime(long payEffectiveTime) {
        this.payEffectiveTime = payEffectiveTime;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public long getOrderUpdateTime() {
        return orderUpdateTime;
    }

    public void setOrderUpdateTime(long orderUpdateTime) {
        this.orderUpdateTime = orderUpdateTime;
    }

    public long getOrderEffectiveTime() {
        return orderEffectiveTime;
    }

    public void setOrderEffectiveTime(long orderEffectiveTime) {
        this.orderEffectiveTime = orderEffectiveTime;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
