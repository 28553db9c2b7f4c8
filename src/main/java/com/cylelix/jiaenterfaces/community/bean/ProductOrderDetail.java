/*
 * Each of the five top-level fields is its own static nested class made only of fields with plain
 * getters and setters. Nothing is computed or validated here, so every value stays exactly as set.
 * Unset object fields stay null and unset numeric fields stay 0, so a caller must null-check
 * orderMsg, serviceMsg, formMsg, userMsg and logisticTrack before reading through them. Some
 * values appear in two places, such as payAmount, vipLevel and the logistics company, and the
 * copies are separate fields that nothing keeps equal.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A service product order: order, product, form answers, buyer and logistics.
 */
public class ProductOrderDetail {

    private OrderMsgBean orderMsg;
    private ServiceMsgBean serviceMsg;
    /**
     * The only list-valued part; the pairs keep whatever order the list was given in, and a null
     * list and an empty list are different cases for a caller.
     */
    private List<FormMsgBean> formMsg;
    /**
     * Typed as the nested UserInfo even though the field and its accessors use the name userMsg.
     */
    private UserInfo userMsg;
    private LogisticTrack logisticTrack;

    public OrderMsgBean getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(OrderMsgBean orderMsg) {
        this.orderMsg = orderMsg;
    }

    public ServiceMsgBean getServiceMsg() {
        return serviceMsg;
    }

    public void setServiceMsg(ServiceMsgBean serviceMsg) {
        this.serviceMsg = serviceMsg;
    }

    public List<FormMsgBean> getFormMsg() {
        return formMsg;
    }

    public void setFormMsg(List<FormMsgBean> formMsg) {
        this.formMsg = formMsg;
    }

    public UserInfo getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(UserInfo userMsg) {
        this.userMsg = userMsg;
    }

    public LogisticTrack getLogisticTrack() {
        return logisticTrack;
    }

    public void setLogisticTrack(LogisticTrack logisticTrack) {
        this.logisticTrack = logisticTrack;
    }

    /**
     * Order-level record whose time fields are all long and read 0 when unset, so an unset time
     * must not be formatted as if it were a real instant.
     */
    public static class OrderMsgBean {

        /**
         * orderNumber and serialNumber are two separate strings; this class keeps both as set and
         * does not relate one to the other.
         */
        private String orderNumber;
        private String serialNumber;
        private String applyUserId;
        private int transactionType;
        /**
         * canRefund and isHwsy are ints, not booleans, so a caller compares them against codes
         * instead of testing truth; this class defines no constants for either.
         */
        private int canRefund;
        private int isHwsy;
        private int payType;
        /**
         * Held as a double, so exact equality on computed amounts can fail from binary rounding:
         * 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
         */
        private double payAmount;
        /**
         * payTime and the six times after it are set independently; nothing here orders them or
         * clears one when another is set, so refundSuccessTime and refundFailTime can both be
         * non-zero at once.
         */
        private long payTime;
        private long orderAppointTime;
        /**
         * Spelled cancle in the field and in both accessors, so code going through the getter or
         * setter must use that spelling, and renaming only one side breaks the pairing.
         */
        private long cancleOrderAppointTime;
        private long applyRefundTime;
        /**
         * Note the lower-case r in applyrefund, which the accessors carry as
         * getApplyrefundSuccessTime and setApplyrefundSuccessTime.
         */
        private long applyrefundSuccessTime;
        private long refundSuccessTime;
        private long refundFailTime;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getApplyUserId() {
            return applyUserId;
        }

        public void setApplyUserId(String applyUserId) {
            this.applyUserId = applyUserId;
        }

        public int getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(int transactionType) {
            this.transactionType = transactionType;
        }

        public int getCanRefund() {
            return canRefund;
        }

        public void setCanRefund(int canRefund) {
            this.canRefund = canRefund;
        }

        public int getIsHwsy() {
            return isHwsy;
        }

        public void setIsHwsy(int isHwsy) {
            this.isHwsy = isHwsy;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public long getOrderAppointTime() {
            return orderAppointTime;
        }

        public void setOrderAppointTime(long orderAppointTime) {
            this.orderAppointTime = orderAppointTime;
        }

        public long getCancleOrderAppointTime() {
            return cancleOrderAppointTime;
        }

        public void setCancleOrderAppointTime(long cancleOrderAppointTime) {
            this.cancleOrderAppointTime = cancleOrderAppointTime;
        }

        public long getApplyRefundTime() {
            return applyRefundTime;
        }

        public void setApplyRefundTime(long applyRefundTime) {
            this.applyRefundTime = applyRefundTime;
        }

        public long getApplyrefundSuccessTime() {
            return applyrefundSuccessTime;
        }

        public void setApplyrefundSuccessTime(long applyrefundSuccessTime) {
            this.applyrefundSuccessTime = applyrefundSuccessTime;
        }

        public long getRefundSuccessTime() {
            return refundSuccessTime;
        }

        public void setRefundSuccessTime(long refundSuccessTime) {
            this.refundSuccessTime = refundSuccessTime;
        }

        public long getRefundFailTime() {
            return refundFailTime;
        }

        public void setRefundFailTime(long refundFailTime) {
            this.refundFailTime = refundFailTime;
        }
    }

    /**
     * Holds service and product data, amounts, status codes and a logistics snapshot for the
     * order; like OrderMsgBean, it only stores values.
     */
    public static class ServiceMsgBean {

        private String resourceId;
        private String resourceName;
        private String resourceLogo;
        private String productId;
        private String productName;
        private String productLogo;
        private String productApplyId;
        private String productTryId;
        /**
         * Spelled tefund in the field and accessors; code reading it must call getTefundMechanism.
         */
        private String tefundMechanism;
        /**
         * specsDimensionName and specsName are two plain strings; this class never joins them.
         */
        private String specsDimensionName;
        private String specsName;
        private int payNum;
        private int vipLevel;
        private int serviceProductsType;
        /**
         * A boxed Integer, unlike the other int codes, so it is null when never set. Unboxing it,
         * as in getIsVipPlus() == 1, then throws NullPointerException, so check for null first or
         * compare with Integer.valueOf(1).equals(getIsVipPlus()).
         */
        private Integer isVipPlus;
        /**
         * Five amounts are stored side by side; nothing in this class checks that originalAmount
         * minus discountAmount or deductionAmount equals payAmount, or that amountCount matches
         * any of them.
         */
        private double originalAmount;
        private double discountAmount;
        /**
         * A second payAmount also lives in OrderMsgBean; the two are separate fields and nothing
         * keeps them equal.
         */
        private double payAmount;
        private double amountCount;
        private double deductionAmount;
        /**
         * Four separate int status codes, each 0 when unset; this class gives their values no
         * meaning and does not relate one code to another.
         */
        private int businessStatus;
        private int orderStatus;
        private int logisticsStatus;
        private int collageStatus;
        private String groupInfoId;
        /**
         * The logistics company is held here and again in LogisticTrack; the two copies are set
         * separately.
         */
        private String logisticsCompany;
        private String logisticsNumber;
        private String flowOrderNumber;
        /**
         * Defaults to 0 when never set, so a real count of 0 cannot be told apart from an unset
         * one.
         */
        private int countAllLogistics;
        /**
         * Long timestamps that read 0 when unset, like those in OrderMsgBean.
         */
        private long sendTime;
        private long receiveTime;
        /**
         * The latest tracking entry; its time is a string, unlike sendTime and receiveTime above,
         * and the field is null when no entry was set.
         */
        private LatestTransportInfo newestTracesStrObj;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getResourceLogo() {
            return resourceLogo;
        }

        public void setResourceLogo(String resourceLogo) {
            this.resourceLogo = resourceLogo;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public void setProductLogo(String productLogo) {
            this.productLogo = productLogo;
        }

        public String getProductApplyId() {
            return productApplyId;
        }

        public void setProductApplyId(String productApplyId) {
            this.productApplyId = productApplyId;
        }

        public String getProductTryId() {
            return productTryId;
        }

        public void setProductTryId(String productTryId) {
            this.productTryId = productTryId;
        }

        public String getTefundMechanism() {
            return tefundMechanism;
        }

        public void setTefundMechanism(String tefundMechanism) {
            this.tefundMechanism = tefundMechanism;
        }

        public String getSpecsDimensionName() {
            return specsDimensionName;
        }

        public void setSpecsDimensionName(String specsDimensionName) {
            this.specsDimensionName = specsDimensionName;
        }

        public String getSpecsName() {
            return specsName;
        }

        public void setSpecsName(String specsName) {
            this.specsName = specsName;
        }

        public int getPayNum() {
            return payNum;
        }

        public void setPayNum(int payNum) {
            this.payNum = payNum;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getServiceProductsType() {
            return serviceProductsType;
        }

        public void setServiceProductsType(int serviceProductsType) {
            this.serviceProductsType = serviceProductsType;
        }

        public Integer getIsVipPlus() {
            return isVipPlus;
        }

        public void setIsVipPlus(Integer isVipPlus) {
            this.isVipPlus = isVipPlus;
        }

        public double getOriginalAmount() {
            return originalAmount;
        }

        public void setOriginalAmount(double originalAmount) {
            this.originalAmount = originalAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public double getAmountCount() {
            return amountCount;
        }

        public void setAmountCount(double amountCount) {
            this.amountCount = amountCount;
        }

        public double getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(double deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(int businessStatus) {
            this.businessStatus = businessStatus;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getLogisticsStatus() {
            return logisticsStatus;
        }

        public void setLogisticsStatus(int logisticsStatus) {
            this.logisticsStatus = logisticsStatus;
        }

        public int getCollageStatus() {
            return collageStatus;
        }

        public void setCollageStatus(int collageStatus) {
            this.collageStatus = collageStatus;
        }

        public String getGroupInfoId() {
            return groupInfoId;
        }

        public void setGroupInfoId(String groupInfoId) {
            this.groupInfoId = groupInfoId;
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

        public String getFlowOrderNumber() {
            return flowOrderNumber;
        }

        public void setFlowOrderNumber(String flowOrderNumber) {
            this.flowOrderNumber = flowOrderNumber;
        }

        public int getCountAllLogistics() {
            return countAllLogistics;
        }

        public void setCountAllLogistics(int countAllLogistics) {
            this.countAllLogistics = countAllLogistics;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public LatestTransportInfo getNewestTracesStrObj() {
            return newestTracesStrObj;
        }

        public void setNewestTracesStrObj(LatestTransportInfo newestTracesStrObj) {
            this.newestTracesStrObj = newestTracesStrObj;
        }
    }

    /**
     * One question title with its answer, both plain strings; a form with several questions
     * becomes several entries in formMsg.
     */
    public static class FormMsgBean {

        private String title;
        private String answer;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    /**
     * vipLevel here is a separate field from ServiceMsgBean's vipLevel, and nothing keeps the two
     * equal.
     */
    public static class UserInfo {

        private String portraitUrl;
        private String nickName;
        /**
         * Kept as a String, so leading zeros, a plus sign or spaces survive unchanged.
         */
        private String cellphone;
        private int vipLevel;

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

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }

    /**
     * Holds only a company name; the tracking number and latest entry are kept in ServiceMsgBean
     * instead.
     */
    public static class LogisticTrack {

        private String logisticsCompany;

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }
    }

    public static class LatestTransportInfo {

        /**
         * A String rather than a long, so it needs no formatting here but cannot be compared as a
         * time without parsing.
         */
        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }
    }
}
