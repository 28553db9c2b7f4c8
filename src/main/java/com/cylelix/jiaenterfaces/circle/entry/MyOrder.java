/*
 * Wraps a list of order summaries. Each ListBean holds an order id, a business id, int type and
 * status codes, the display name, portrait URL and introduction, and the two amounts. It is a
 * plain holder with neither Parcelable nor Serializable support, so entries cannot be put into an
 * Intent as they are.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import java.util.List;

/**
 * The user's circle orders.
 */
public class MyOrder {

    /**
     * getList returns the list as set, which may be null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String orderId;
        private String businessId;
        private int orderType;
        private int orderStatus;
        private String name;
        private String portraitUrl;
        private String introduction;
        /**
         * The amounts stay strings, as in CircleOrderDetail. Unlike that class, a summary carries
         * orderId and businessId but no timestamps, order numbers or payer names.
         */
        private String originalAmount;
        private String payAmount;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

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
    }
}
