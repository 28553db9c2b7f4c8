/*
 * Full detail of one gift card: batch, number, name, face value, balance, purchase data and
 * several time stamps. It also holds the uses recorded against the card and the service products
 * tied to it. Two static nested types model those lists: CardUseListBean for each use entry and
 * ServiceProductsBean for each product. Only getters and setters exist, with no checks, so object
 * fields stay null and number fields stay zero until set. Unlike GiftCardBean, this class does not
 * implement Parcelable and keeps balance as a double.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

public class GiftCardDetailBean {
   private String cardBatchId;
   private double denomination;
   private long beginDate;
   private long endDate;
   private String giftCardNumber;
   private String giftCardName;
   private String orderId;
   /**
    * The cover uses ProductInfo.ProductsBean.PicturesBean, a different type from the PostFile
    * cover in GiftCardBean.
    */
   private ProductInfo.ProductsBean.PicturesBean coverUrl;
    private String resourceName;
    private String resourceId;
    private int buyNum;
    /**
     * receiveTime, createTime, settleTime and nullifyTime are longs, like beginDate and endDate,
     * and are stored as given without any unit conversion.
     */
    private long receiveTime;
    private String buyUserId;
    /**
     * payAmount, balance and unitPrice are independent doubles; nothing here derives one from
     * another, and balance is not reduced when cardUseList grows.
     */
    private double payAmount;
    private double balance;
    private long createTime;
    /**
     * operation and status are int codes whose values are not defined in this class; both read 0
     * when not set.
     */
    private int operation;
    /**
     * useUserId and buyUserId are separate strings, so the buyer and the user of a card are
     * recorded independently.
     */
    private String useUserId;
    private int status;
    private long settleTime;
    /**
     * getCardUseList returns this same list, not a copy; it is null until set.
     */
    private List<CardUseListBean>cardUseList;
    /**
     * Follows the same rule as cardUseList: getServiceProducts hands back the stored list itself.
     */
    private List<ServiceProductsBean>serviceProducts;
    private int usefulLifeType;
    /**
     * Stored next to buyNum, but no total is computed here; a caller needing unit price times
     * count, for example 50.0 × 2 = 100.0, must multiply the values itself.
     */
    private double unitPrice;

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getCardBatchId() {
        return cardBatchId;
    }

    public void setCardBatchId(String cardBatchId) {
        this.cardBatchId = cardBatchId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * Declared among the accessors rather than with the other fields; placement has no effect, and
     * getNullifyTime and setNullifyTime below use it.
     */
    private long nullifyTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getGiftCardName() {
        return giftCardName;
    }

    public void setGiftCardName(String giftCardName) {
        this.giftCardName = giftCardName;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public ProductInfo.ProductsBean.PicturesBean getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(ProductInfo.ProductsBean.PicturesBean coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public String getBuyUserId() {
        return buyUserId;
    }

    public void setBuyUserId(String buyUserId) {
        this.buyUserId = buyUserId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getGiftCardNumber() {
        return giftCardNumber;
    }

    public void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getUseUserId() {
        return useUserId;
    }

    public void setUseUserId(String useUserId) {
        this.useUserId = useUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(long settleTime) {
        this.settleTime = settleTime;
    }

    public long getNullifyTime() {
        return nullifyTime;
    }

    public void setNullifyTime(long nullifyTime) {
        this.nullifyTime = nullifyTime;
    }

    public List<CardUseListBean> getCardUseList() {
        return cardUseList;
    }

    public void setCardUseList(List<CardUseListBean> cardUseList) {
        this.cardUseList = cardUseList;
    }

    public List<ServiceProductsBean> getServiceProducts() {
        return serviceProducts;
    }

    public void setServiceProducts(List<ServiceProductsBean> serviceProducts) {
        this.serviceProducts = serviceProducts;
    }

    public int getUsefulLifeType() {
        return usefulLifeType;
    }

    public void setUsefulLifeType(int usefulLifeType) {
        this.usefulLifeType = usefulLifeType;
    }

    /**
     * One service product linked to the card; ids, names and refundMechanism are plain strings,
     * and the amounts are doubles.
     */
    public  static class ServiceProductsBean{
       private String resourceId;
       private String resourceName;
       private String productId;
       private String productName;
       private String refundMechanism;
       /**
        * An int flag kept separately from discountAmount; this class does not tie one to the
        * other.
        */
       private int ifDiscount;
       private double discountAmount;
       private double chargeAmount;//收费金额

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getRefundMechanism() {
            return refundMechanism;
        }

        public void setRefundMechanism(String refundMechanism) {
            this.refundMechanism = refundMechanism;
        }

        public int getIfDiscount() {
            return ifDiscount;
        }

        public void setIfDiscount(int ifDiscount) {
            this.ifDiscount = ifDiscount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(double chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
    /**
     * One use record of the card: its own id, the batch id, the amount used, the face value, the
     * user, order, status and remark, and three times.
     */
    public static  class CardUseListBean{
      private String id;
      private String giftCardBatchId;
      /**
       * useAmount and denomination are both stored per record; nothing here checks that useAmount
       * stays within denomination.
       */
      private double useAmount;
      private double denomination;
      private String useUserId;
      private String orderId;
      /**
       * A per-record status, separate from the outer card's status field.
       */
      private int status;
      private String remark;
      private long useTime;
      private long updateTime;
      /**
       * The three time fields are longs stored without conversion, independent of the outer card's
       * times.
       */
      private long createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGiftCardBatchId() {
            return giftCardBatchId;
        }

        public void setGiftCardBatchId(String giftCardBatchId) {
            this.giftCardBatchId = giftCardBatchId;
        }

        public double getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(double useAmount) {
            this.useAmount = useAmount;
        }

        public double getDenomination() {
            return denomination;
        }

        public void setDenomination(double denomination) {
            this.denomination = denomination;
        }

        public String getUseUserId() {
            return useUserId;
        }

        public void setUseUserId(String useUserId) {
            this.useUserId = useUserId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
