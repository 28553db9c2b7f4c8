/*
 * Describes one product with its names, category, refund text, a transaction type, a charge
 * amount, a discount marker and amount, and a list of avatar image entries. Each value goes in
 * through a setter and comes out of its getter unchanged. The class does not compute a final price
 * from the charge and discount values.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A service product of a company.
 */
public class EnterpriseProduct {

    private String id;
    private String productsName;
    private String categoryName;
    private String refundMechanism;
    private int transactionType;
    /**
     * Amounts are float, so a value such as 0.1 cannot be held exactly; this class does no
     * rounding.
     */
    private float chargeAmount;
    /**
     * An int marker kept apart from discountAmount; nothing here ties the two, so a discount
     * amount may be set while this still reads 0.
     */
    private int ifDiscount;
    private float discountAmount;
    private List<PortraitUrlBean> avatarUrls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getRefundMechanism() {
        return refundMechanism;
    }

    public void setRefundMechanism(String refundMechanism) {
        this.refundMechanism = refundMechanism;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public float getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(float chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public int getIfDiscount() {
        return ifDiscount;
    }

    public void setIfDiscount(int ifDiscount) {
        this.ifDiscount = ifDiscount;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public List<PortraitUrlBean> getAvatarUrls() {
        return avatarUrls;
    }

    public void setAvatarUrls(List<PortraitUrlBean> avatarUrls) {
        this.avatarUrls = avatarUrls;
    }

    /**
     * Each avatar entry wraps a single url string, null until set.
     */
    public static class PortraitUrlBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
