/*
 * Pairs a count with one page of ProductsListBean entries. productsCount is a separate int that is
 * not derived from the list, so it can differ from productsList.size(), for example reading 40
 * while the list holds 10 entries. Each entry carries company fields (name, url, productNum,
 * collectNum) alongside product fields (productsName, portrait, category, refund, prices, flags).
 * Nothing here requires either group to be filled.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A page of family service products (or companies).
 */
public class FamilyServiceDataBean {

    /**
     * Primitive int; it reads 0 when unset, even if the list is non-empty.
     */
    private int productsCount;
    private List<ProductsListBean> productsList;

    public int getProductsCount() {
        return productsCount;
    }

    public void setProductsCount(int productsCount) {
        this.productsCount = productsCount;
    }

    public List<ProductsListBean> getProductsList() {
        return productsList;
    }

    public void setProductsList(List<ProductsListBean> productsList) {
        this.productsList = productsList;
    }

    public static class ProductsListBean {

        private String id;
        private String name;
        private String url;
        private int productNum;
        private int collectNum;
        /**
         * Integer rather than int, so a missing value reads null, and unboxing it into an int
         * throws NullPointerException; compare it with null first.
         */
        private Integer resourceIsDel;
        private String productsName;
        private String portraitUrlFirst;
        private String categoryTwoName;
        private String refundMechanisName;
        /**
         * Also a boxed Integer with the same null rule as resourceIsDel, while the other flags in
         * this class are primitive and read 0 when unset.
         */
        private Integer isVipPlus;
        /**
         * ifDiscount, chargeAmount and discountAmount are stored side by side with no computed
         * effective price; a caller choosing between the two amounts must read ifDiscount itself.
         */
        private int ifDiscount;
        /**
         * A float amount, so a stored 19.9 comes back as the nearest float rather than exactly
         * 19.9; rounding is left to the reader.
         */
        private float chargeAmount;
        private float discountAmount;
        /**
         * Another float, kept beside the charge and discount amounts but not computed from them
         * here.
         */
        private float cardPriceSum;
        private int transactionType;
        /**
         * A primitive int marker like ifDiscount and transactionType, reading 0 if never set.
         */
        private int isCollage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public Integer getResourceIsDel() {
            return resourceIsDel;
        }

        public void setResourceIsDel(Integer resourceIsDel) {
            this.resourceIsDel = resourceIsDel;
        }

        public String getProductsName() {
            return productsName;
        }

        public void setProductsName(String productsName) {
            this.productsName = productsName;
        }

        public String getPortraitUrlFirst() {
            return portraitUrlFirst;
        }

        public void setPortraitUrlFirst(String portraitUrlFirst) {
            this.portraitUrlFirst = portraitUrlFirst;
        }

        public String getCategoryTwoName() {
            return categoryTwoName;
        }

        public void setCategoryTwoName(String categoryTwoName) {
            this.categoryTwoName = categoryTwoName;
        }

        public String getRefundMechanisName() {
            return refundMechanisName;
        }

        public void setRefundMechanisName(String refundMechanisName) {
            this.refundMechanisName = refundMechanisName;
        }

        public Integer getIsVipPlus() {
            return isVipPlus;
        }

        public void setIsVipPlus(Integer isVipPlus) {
            this.isVipPlus = isVipPlus;
        }

        public int getIfDiscount() {
            return ifDiscount;
        }

        public void setIfDiscount(int ifDiscount) {
            this.ifDiscount = ifDiscount;
        }

        public float getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(float chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public float getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(float discountAmount) {
            this.discountAmount = discountAmount;
        }

        public float getCardPriceSum() {
            return cardPriceSum;
        }

        public void setCardPriceSum(float cardPriceSum) {
            this.cardPriceSum = cardPriceSum;
        }

        public int getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(int transactionType) {
            this.transactionType = transactionType;
        }

        public int getIsCollage() {
            return isCollage;
        }

        public void setIsCollage(int isCollage) {
            this.isCollage = isCollage;
        }
    }
}
