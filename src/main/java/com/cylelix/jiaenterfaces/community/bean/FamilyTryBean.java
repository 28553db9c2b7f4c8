/*
 * Pairs a total count with one page of try-out entries. Each ListBean gathers the identifiers of a
 * try-out (productsTryId, tpaId, orderId, orderNumber), display fields, an application time, an
 * end time, status and logistics strings, a day count and a member type. Fields are only stored
 * and returned. Nothing here derives leftDate from activityEndTime or checks that the order
 * identifiers agree.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A page of the family's product try-outs.
 */
public class FamilyTryBean {

    /**
     * Independent of list; nothing keeps it equal to list.size().
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String productsTryId;
        private String tpaId;
        private String orderId;
        private String orderNumber;
        private String activityName;
        private String familyName;
        private String productImg;
        /**
         * applyTime is a String while activityEndTime is a long, so the two times arrive in
         * different forms and cannot be compared without converting one of them.
         */
        private String applyTime;
        /**
         * A long number whose unit and epoch are not fixed by this class; it reads 0 when unset.
         */
        private long activityEndTime;
        /**
         * Status values are kept as free strings, so any check against expected statuses has to be
         * a text comparison made outside this class.
         */
        private String businessStatus;
        private String logisticsStatus;
        /**
         * Company and tracking number are separate strings, and either may be null while the other
         * is set.
         */
        private String logisticsCompany;
        private String logisticsNumber;
        /**
         * An int that reads 0 when unset, so 0 cannot tell a missing value from a real zero.
         */
        private int leftDate;
        /**
         * Also a primitive int; the class attaches no meaning to its values.
         */
        private int familyMemberType;

        public String getProductsTryId() {
            return productsTryId;
        }

        public void setProductsTryId(String productsTryId) {
            this.productsTryId = productsTryId;
        }

        public String getTpaId() {
            return tpaId;
        }

        public void setTpaId(String tpaId) {
            this.tpaId = tpaId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public void setLogisticsStatus(String logisticsStatus) {
            this.logisticsStatus = logisticsStatus;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public void setLogisticsNumber(String logisticsNumber) {
            this.logisticsNumber = logisticsNumber;
        }

        public int getLeftDate() {
            return leftDate;
        }

        public void setLeftDate(int leftDate) {
            this.leftDate = leftDate;
        }

        public int getFamilyMemberType() {
            return familyMemberType;
        }

        public void setFamilyMemberType(int familyMemberType) {
            this.familyMemberType = familyMemberType;
        }
    }
}
