/*
 * Plain holder of a circle page's head fields, with getters and setters only. Nothing here links
 * the fields, so any rule that spans them is applied by the code that reads them.
 */
package com.cylelix.jiaenterfaces.circle.entry;

/**
 * Head data of a circle's page: cover, price, membership and approval state.
 */
public class CircleCoverBean {

    private String name;
    private String url;
    private String introduction;
    /**
     * money is a double, so decimal amounts such as 0.1 are not exact; round or format it before
     * showing or comparing it.
     */
    private double money;
    /**
     * isProhibit and category are ints that default to 0. isJoin, approvalStatus, approvalType and
     * isVerification below are Strings that may be null, so compare them with equals after a null
     * check, not with ==.
     */
    private int isProhibit;
    private int category;
    private String rmId;
    /**
     * rembers is an int count, 0 when never set.
     */
    private int rembers;
    private String isJoin;
    private String managerId;
    private String approvalStatus;
    private String approvalType;
    private String isVerification;
    /**
     * validity is kept as text; nothing here parses it.
     */
    private String validity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getIsProhibit() {
        return isProhibit;
    }

    public void setIsProhibit(int isProhibit) {
        this.isProhibit = isProhibit;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getRmId() {
        return rmId;
    }

    public void setRmId(String rmId) {
        this.rmId = rmId;
    }

    public int getRembers() {
        return rembers;
    }

    public void setRembers(int rembers) {
        this.rembers = rembers;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public String getIsVerification() {
        return isVerification;
    }

    public void setIsVerification(String isVerification) {
        this.isVerification = isVerification;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
