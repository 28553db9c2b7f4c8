/*
 * Holds a list of service order rows, each a ListBean mirroring the keys of the sample in its doc
 * comment: product, specs, amounts, refund, logistics and group-buy details. Most accessors just
 * store and return fields. The one with logic is getCoverPics, which treats productImg as JSON
 * text and parses it with Gson into a list of EnterpriseProduct.PortraitUrlBean on every call.
 * Amounts are doubles and status and flag codes are ints. isVipPlus is a boxed Integer so that it
 * can be absent.
 */
package com.cylelix.jiaenterfaces.community.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FamilyServiceOrderData {

    /**
     * list : [{"specsName":"规格名称","buyNum":1,"serviceProductsType":3,"tefundId":"","productId":"11","orderId":"202001010942440000001","productImg":"","orderStatus":4,"logisticsStatus":0,"discountAmount":90,"resourceName":"资源名称","resourceLogo":"资源logo","canRefund":0,"productName":"","transactionType":1,"payAmount":90,"originalAmount":90,"ifDiscount":1,"tefundMechanism":"","isDelete":1,"resourceId":"302675403c50464ebc920dd479ac3928","isHwsy":1,"resourceStatus":1,"collageStatus":0,"newestTracesStr":"","logisticsCompany":"","logisticsNumber":"","logisticsState":0,"collageUserList":"","groupInfoId":"团id","collageInfoId":"参团id"}]
     */

    private List<ListBean> list;

    /**
     * Returns the stored list itself, or null if none was set, so callers should check it before
     * iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested row type, one per order, which can be created without an outer instance.
     */
    public static class ListBean {
        /**
         * specsName : 规格名称
         * buyNum : 1
         * serviceProductsType : 3
         * tefundId :
         * productId : 11
         * orderId : 202001010942440000001
         * productImg :
         * orderStatus : 4
         * logisticsStatus : 0
         * discountAmount : 90
         * resourceName : 资源名称
         * resourceLogo : 资源logo
         * canRefund : 0
         * productName :
         * transactionType : 1
         * payAmount : 90
         * originalAmount : 90
         * ifDiscount : 1
         * tefundMechanism :
         * isDelete : 1
         * resourceId : 302675403c50464ebc920dd479ac3928
         * isHwsy : 1
         * resourceStatus : 1
         * collageStatus : 0
         * newestTracesStr :
         * logisticsCompany :
         * logisticsNumber :
         * logisticsState : 0
         * collageUserList :
         * groupInfoId : 团id
         * collageInfoId : 参团id
         */

        private String specsName;
        /**
         * An int count that defaults to 0 when no value is set.
         */
        private int buyNum;
        private int serviceProductsType;
        private String tefundId;
        /**
         * Ids are Strings even where the sample value looks numeric, such as productId 11 and the
         * long orderId. A digit string longer than a long can hold is therefore kept intact.
         */
        private String productId;
        private String orderId;
        private String productImg;
        /**
         * An int code whose values are not defined in this class; the sample row carries 4.
         */
        private int orderStatus;
        private int logisticsStatus;
        /**
         * discountAmount, payAmount and originalAmount are doubles; in the sample all three are
         * 90, and nothing here computes one from the others.
         */
        private double discountAmount;
        private String resourceName;
        private String resourceLogo;
        private int canRefund;
        private String productName;
        private int transactionType;
        private double payAmount;
        private double originalAmount;
        private int ifDiscount;
        private String tefundMechanism;
        private int isDelete;
        private String resourceId;
        private int isHwsy;
        private String resourceStatus;
        private int collageStatus;
        private String newestTracesStr;
        private String logisticsCompany;
        private String logisticsNumber;
        /**
         * logisticsState and logisticsStatus are two separate int fields with separate accessors;
         * setting one leaves the other unchanged.
         */
        private int logisticsState;
        /**
         * Held as a single String here, not as a list type; the sample row has it empty.
         */
        private String collageUserList;
        private String groupInfoId;
        private String collageInfoId;
      /**
       * getCoverPics writes into this field as a side effect, so it holds the result of the last
       * non-empty parse.
       */
      private   List<EnterpriseProduct.PortraitUrlBean> coverPics;

        /**
         * Boxed Integer rather than int, so it stays null when absent; unboxing getIsVipPlus()
         * into an int in that case throws NullPointerException.
         */
        private Integer isVipPlus;
        // productImg holds the cover pictures as a JSON array
        public List<EnterpriseProduct .PortraitUrlBean > getCoverPics() {
           // TextUtils.isEmpty is true for both null and "", so either value sends the method to
           // the null branch and leaves coverPics as it was.
           if (!TextUtils.isEmpty(productImg)){
               // The anonymous TypeToken subclass keeps the full List<PortraitUrlBean> type at
               // runtime, which List.class alone cannot do because of erasure. For example,
               // productImg "[]" yields an empty list rather than null. Malformed text makes Gson
               // throw an exception. A new Gson instance is created and the text is reparsed on
               // each call.
               coverPics=new Gson().fromJson(productImg,new TypeToken<List<EnterpriseProduct.PortraitUrlBean>>(){}.getType());
               // The fresh result is stored in coverPics before it is returned, so the field
               // matches the last non-empty parse.
               return coverPics;
           }
           else return   null;
        }

        public Integer getIsVipPlus() {
            return isVipPlus;
        }

        public void setIsVipPlus(Integer isVipPlus) {
            this.isVipPlus = isVipPlus;
        }

        public String getSpecsName() {
            return specsName;
        }

        public void setSpecsName(String specsName) {
            this.specsName = specsName;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public int getServiceProductsType() {
            return serviceProductsType;
        }

        public void setServiceProductsType(int serviceProductsType) {
            this.serviceProductsType = serviceProductsType;
        }

        public String getTefundId() {
            return tefundId;
        }

        public void setTefundId(String tefundId) {
            this.tefundId = tefundId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getProductImg() {
            return productImg;
        }

        /**
         * Changing productImg changes what the next getCoverPics call returns, because that list
         * is derived from this text.
         */
        public void setProductImg(String productImg) {
            this.productImg = productImg;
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

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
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

        public int getCanRefund() {
            return canRefund;
        }

        public void setCanRefund(int canRefund) {
            this.canRefund = canRefund;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(int transactionType) {
            this.transactionType = transactionType;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public double getOriginalAmount() {
            return originalAmount;
        }

        public void setOriginalAmount(double originalAmount) {
            this.originalAmount = originalAmount;
        }

        public int getIfDiscount() {
            return ifDiscount;
        }

        public void setIfDiscount(int ifDiscount) {
            this.ifDiscount = ifDiscount;
        }

        public String getTefundMechanism() {
            return tefundMechanism;
        }

        public void setTefundMechanism(String tefundMechanism) {
            this.tefundMechanism = tefundMechanism;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public int getIsHwsy() {
            return isHwsy;
        }

        public void setIsHwsy(int isHwsy) {
            this.isHwsy = isHwsy;
        }

        public String getResourceStatus() {
            return resourceStatus;
        }

        public void setResourceStatus(String resourceStatus) {
            this.resourceStatus = resourceStatus;
        }

        /**
         * Stores the list in coverPics, but getCoverPics does not read the field. It returns a
         * fresh parse of productImg, or null, so the getter does not give back the value set here.
         */
        public void setCoverPics(List<EnterpriseProduct.PortraitUrlBean> coverPics) {
            this.coverPics = coverPics;
        }

        public int getCollageStatus() {
            return collageStatus;
        }

        public void setCollageStatus(int collageStatus) {
            this.collageStatus = collageStatus;
        }

        public String getNewestTracesStr() {
            return newestTracesStr;
        }

        public void setNewestTracesStr(String newestTracesStr) {
            this.newestTracesStr = newestTracesStr;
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

        public int getLogisticsState() {
            return logisticsState;
        }

        public void setLogisticsState(int logisticsState) {
            this.logisticsState = logisticsState;
        }

        public String getCollageUserList() {
            return collageUserList;
        }

        public void setCollageUserList(String collageUserList) {
            this.collageUserList = collageUserList;
        }

        public String getGroupInfoId() {
            return groupInfoId;
        }

        public void setGroupInfoId(String groupInfoId) {
            this.groupInfoId = groupInfoId;
        }

        public String getCollageInfoId() {
            return collageInfoId;
        }

        public void setCollageInfoId(String collageInfoId) {
            this.collageInfoId = collageInfoId;
        }
    }
}
