/*
 * Carries the values for one goods poster: title, owner and family names, images, a QR code
 * address, price figures, sales counts and two user lists. It computes nothing: every getter
 * returns the stored field and every setter replaces it, so callers must set each value they later
 * read.
 */
package com.cylelix.jiaenterfaces.community.bean;

import com.cylelix.jiaenterfaces.mine.entity.PostFile;

import java.util.List;

public class GoodsPosterBean {

    private String id;
    /**
     * A plain int with no range check; it reads 0 until set, so 0 cannot be told apart from a
     * value never supplied.
     */
    private int businessType;
    private String titleName;
    private String nickName;
    private String portraitUrl;
    private String familyName;
    private String qrCodeUrl;
    private String tryTitle;
    /**
     * The amounts use mixed types: tryMoney and chargeAmount are double while collagePrice is
     * float, so comparing or summing them mixes precisions; a float keeps only about seven
     * significant digits.
     */
    private double tryMoney;
    private double chargeAmount;
    /**
     * Both counts are independent ints; nothing here ties remainNumber to soldNum or keeps either
     * of them non-negative.
     */
    private int soldNum;
    private int remainNumber;
    /**
     * Stored as a long with no unit or conversion applied here; it reads 0 when never set.
     */
    private long openGroupEndTime;
    private float collagePrice;
    /**
     * The three lists hold element types from other classes and are null until set, so readers
     * should check for null before iterating.
     */
    private List<PostFile> pictures;
    private List<EvaluationUserList> soldUserList;
    private List<BulkData.UserListBean> collageUsers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public List<PostFile> getPictures() {
        return pictures;
    }

    public void setPictures(List<PostFile> pictures) {
        this.pictures = pictures;
    }

    public List<EvaluationUserList> getSoldUserList() {
        return soldUserList;
    }

    public void setSoldUserList(List<EvaluationUserList> soldUserList) {
        this.soldUserList = soldUserList;
    }

    public double getTryMoney() {
        return tryMoney;
    }

    public void setTryMoney(double tryMoney) {
        this.tryMoney = tryMoney;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getTryTitle() {
        return tryTitle;
    }

    public void setTryTitle(String tryTitle) {
        this.tryTitle = tryTitle;
    }

    public List<BulkData.UserListBean> getCollageUsers() {
        return collageUsers;
    }

    public void setCollageUsers(List<BulkData.UserListBean> collageUsers) {
        this.collageUsers = collageUsers;
    }

    public int getRemainNumber() {
        return remainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        this.remainNumber = remainNumber;
    }

    public long getOpenGroupEndTime() {
        return openGroupEndTime;
    }

    public void setOpenGroupEndTime(long openGroupEndTime) {
        this.openGroupEndTime = openGroupEndTime;
    }

    public float getCollagePrice() {
        return collagePrice;
    }

    public void setCollagePrice(float collagePrice) {
        this.collagePrice = collagePrice;
    }
}
