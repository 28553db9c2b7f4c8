/*
 * Plain data holder for one try-out product: a name, a picture address, a price and three integer
 * counters or codes. Each getter and setter stores or returns the value unchanged, with no checks.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * A try-out product.
 */
public class TryGoodInfo {

    private String productsName;
    private String picUrl;
    /**
     * The price stays a String, so no parsing, rounding or currency handling happens in this
     * class.
     */
    private String money;
    private int tryNum;
    private int familyNum;
    private int tryStatus;

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getTryNum() {
        return tryNum;
    }

    public void setTryNum(int tryNum) {
        this.tryNum = tryNum;
    }

    public int getFamilyNum() {
        return familyNum;
    }

    public void setFamilyNum(int familyNum) {
        this.familyNum = familyNum;
    }

    public int getTryStatus() {
        return tryStatus;
    }

    public void setTryStatus(int tryStatus) {
        this.tryStatus = tryStatus;
    }
}
