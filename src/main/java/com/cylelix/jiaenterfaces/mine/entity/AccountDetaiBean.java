/*
 * Plain data holder for one account statement entry, with getters and setters only and no checks
 * or conversions. Its types are mixed: payType and orderStatus are ints, while mxStatus,
 * dfPayType, payAmount, payTime and orderType are strings. Status tests therefore need equals on
 * the string fields, as in "1".equals(getMxStatus()), and == only on the int ones. Unlike AdsBean,
 * it is not Serializable.
 */
package com.cylelix.jiaenterfaces.mine.entity;

/**
 * One entry of the account statement. payType: 1..6; mxStatus "1".."6" (income, withdrawal, withdrawn, failed, frozen, pending).
 */
public class AccountDetaiBean {
    private String id;
    private String orderNumber;
    private String detailTitle;
    private String transactionNumber;
    /**
     * Being an int, this reads 0 when never set, which lies outside the documented range.
     */
    private int payType;
    private String userName;
    private String dfUserName;
    private String dfPayType;
    /**
     * This is an int, so it also defaults to 0 when never set.
     */
    private int orderStatus;
    /**
     * This is kept as text, and no date format is assumed or checked here.
     */
    private String payTime;
    /**
     * This is a string, so compare it with equals; == on two equal strings may be false.
     */
    private String mxStatus;
    /**
     * The amount is text, so it must be parsed before any arithmetic, and its format is not
     * checked here.
     */
    private String payAmount;
    private String approvalReason;
    /**
     * This is stored as given, with no link to mxStatus enforced here.
     */
    private String frozenReason;
    private String orderType;
    private String circleName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDfUserName() {
        return dfUserName;
    }

    public void setDfUserName(String dfUserName) {
        this.dfUserName = dfUserName;
    }

    public String getDfPayType() {
        return dfPayType;
    }

    public void setDfPayType(String dfPayType) {
        this.dfPayType = dfPayType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getMxStatus() {
        return mxStatus;
    }

    public void setMxStatus(String mxStatus) {
        this.mxStatus = mxStatus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getApprovalReason() {
        return approvalReason;
    }

    public void setApprovalReason(String approvalReason) {
        this.approvalReason = approvalReason;
    }

    public String getFrozenReason() {
        return frozenReason;
    }

    public void setFrozenReason(String frozenReason) {
        this.frozenReason = frozenReason;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
}
