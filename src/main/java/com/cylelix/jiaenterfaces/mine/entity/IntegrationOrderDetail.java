/*
 * Flat holder for one order's detail: contact name, phone and address, item logo and name,
 * payAmount, exchangeIntegral, exchangeNumber and orderNumber as strings, an int payType and two
 * long timestamps. Every field has a plain getter and setter, and the class derives or checks
 * nothing.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class IntegrationOrderDetail {
    private String userName;
    private String cellphone;
    private String detailsAddress;
    private String logo;
    private String name;
    /**
     * payAmount and exchangeIntegral are text, not numbers; a caller doing arithmetic must parse
     * them and handle null or malformed input.
     */
    private String payAmount;
    private String exchangeIntegral;
    private String exchangeNumber;
    /**
     * exchangeTime and orderTime are independent longs whose unit the class does not fix; both
     * default to 0 when unset.
     */
    private long exchangeTime;
    private String orderNumber;
    /**
     * An int code with no constants or checks here; any value set is kept as is.
     */
    private int payType;
    private long orderTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }

    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getExchangeIntegral() {
        return exchangeIntegral;
    }

    public void setExchangeIntegral(String exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    public String getExchangeNumber() {
        return exchangeNumber;
    }

    public void setExchangeNumber(String exchangeNumber) {
        this.exchangeNumber = exchangeNumber;
    }

    public long getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(long exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }
}
