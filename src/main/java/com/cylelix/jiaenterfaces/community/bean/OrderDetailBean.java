/*
 * Wraps one order whose type is the nested subclass declared here. That subclass inherits every
 * member of the package-level OrderBean and adds resource, payment, invoice and refund fields.
 * Because it shares its simple name with its parent, the field and accessors here resolve
 * OrderBean to the nested type, and the parent has to be written with its full package name, as
 * the extends clause does. An OrderDetailBean.OrderBean can be passed wherever the package-level
 * OrderBean is expected, but not the other way round.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * One activity order in detail.
 */
public class OrderDetailBean {

    /**
     * Resolves to the nested subclass, not the package-level class, because the inner name shadows
     * the outer one inside this class.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * The order list's OrderBean with the fields only the detail pages show.
     */
    public static class OrderBean extends com.cylelix.jiaenterfaces.community.bean.OrderBean {

        private String resourceLogo;
        private String resourceName;
        private String payTransactionNumber;
        /**
         * The times here are plain strings, unlike the long timestamps in ProductOrderDetail, so
         * this class neither parses nor formats them.
         */
        private String createTimeStr;
        private String payTimeStr;
        private String dutyParagraph;
        private String tel;
        /**
         * A bare int code that reads 0 when never set; the class defines no constants for its
         * values.
         */
        private int invoiceType;
        private String invoicePayable;
        private String refundApplyTimeStr;
        private String refundReasonName;
        private String refundCompleteTimeStr;
        /**
         * Kept as a String, so leading zeros or letters pass through unchanged.
         */
        private String refundFlowCode;
        private String refundBussnessOperatTimeStr;

        public String getResourceLogo() {
            return resourceLogo;
        }

        public void setResourceLogo(String resourceLogo) {
            this.resourceLogo = resourceLogo;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getPayTransactionNumber() {
            return payTransactionNumber;
        }

        public void setPayTransactionNumber(String payTransactionNumber) {
            this.payTransactionNumber = payTransactionNumber;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getPayTimeStr() {
            return payTimeStr;
        }

        public void setPayTimeStr(String payTimeStr) {
            this.payTimeStr = payTimeStr;
        }

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public void setDutyParagraph(String dutyParagraph) {
            this.dutyParagraph = dutyParagraph;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvoicePayable() {
            return invoicePayable;
        }

        public void setInvoicePayable(String invoicePayable) {
            this.invoicePayable = invoicePayable;
        }

        public String getRefundApplyTimeStr() {
            return refundApplyTimeStr;
        }

        public void setRefundApplyTimeStr(String refundApplyTimeStr) {
            this.refundApplyTimeStr = refundApplyTimeStr;
        }

        public String getRefundReasonName() {
            return refundReasonName;
        }

        public void setRefundReasonName(String refundReasonName) {
            this.refundReasonName = refundReasonName;
        }

        public String getRefundCompleteTimeStr() {
            return refundCompleteTimeStr;
        }

        public void setRefundCompleteTimeStr(String refundCompleteTimeStr) {
            this.refundCompleteTimeStr = refundCompleteTimeStr;
        }

        public String getRefundFlowCode() {
            return refundFlowCode;
        }

        public void setRefundFlowCode(String refundFlowCode) {
            this.refundFlowCode = refundFlowCode;
        }

        public String getRefundBussnessOperatTimeStr() {
            return refundBussnessOperatTimeStr;
        }

        public void setRefundBussnessOperatTimeStr(String refundBussnessOperatTimeStr) {
            this.refundBussnessOperatTimeStr = refundBussnessOperatTimeStr;
        }
    }
}
