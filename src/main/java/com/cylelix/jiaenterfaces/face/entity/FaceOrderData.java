/*
 * Pairs a family with one order record, each held in its own field. OrderBean keeps the order as
 * given: the amount as a String, times as longs and the payment type as an int, with no parsing or
 * validation.
 */
package com.cylelix.jiaenterfaces.face.entity;

import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;

public class FaceOrderData {
    private FamilyBean family;
    private OrderBean order;

    public FamilyBean getFamily() {
        return family;
    }

    public void setFamily(FamilyBean family) {
        this.family = family;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Plain holder for one order; each getter returns exactly what was set or filled.
     */
    public static class OrderBean {
        private String id;
        private String familyName;
        private String portraitUrl;
        private String orderNumber;
        /**
         * orderTime and updateTime are primitives, so an unset value reads as 0. Nothing here
         * converts or compares them.
         */
        private long orderTime;
        private long updateTime;
        /**
         * Kept as a String, unlike PayInfo.price, which is a double. Any sum or comparison needs
         * parsing, and parsing fails on null or non-numeric text.
         */
        private String payAmount;
        /**
         * An int with no constants defined here. An absent value reads as 0, the same as an
         * explicit 0, so callers cannot tell the two apart.
         */
        private int payType;
        private String userName;
        private String dfUserName;
        private String transactionNumber;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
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

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public void setTransactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }
    }
}
