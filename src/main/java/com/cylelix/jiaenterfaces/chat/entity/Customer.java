/*
 * Plain data holder for one customer record: identity, nickname, portrait and phone, a family link
 * and name, invitation details and several status fields. Values go in through setters and come
 * back unchanged through the matching getters; the class has no logic or validation of its own.
 */
package com.cylelix.jiaenterfaces.chat.entity;

public class Customer {
    private String userId;
    private String nickName;
    private String portraitUrl;
    private String cellphone;
    /**
     * Kept as a primitive long, so a record whose time was never set reads as 0 rather than null;
     * invitationTime behaves the same way.
     */
    private long openTime;
    private String familyId;
    /**
     * Status fields such as isOpen, isDisconnect and flag are stored as strings, so callers must
     * compare text values rather than test booleans.
     */
    private String isOpen;
    private String familyName;
    private long invitationTime;
    private String beInvitationId;
    private String isDisconnect;
    private String flag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public long getInvitationTime() {
        return invitationTime;
    }

    public void setInvitationTime(long invitationTime) {
        this.invitationTime = invitationTime;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getBeInvitationId() {
        return beInvitationId;
    }

    public void setBeInvitationId(String beInvitationId) {
        this.beInvitationId = beInvitationId;
    }

    public String getIsDisconnect() {
        return isDisconnect;
    }

    public void setIsDisconnect(String isDisconnect) {
        this.isDisconnect = isDisconnect;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

}
