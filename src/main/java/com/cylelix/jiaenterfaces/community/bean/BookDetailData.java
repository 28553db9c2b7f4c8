/*
 * Gathers what a booking page reads in one object. It holds the product with its prices, a list of
 * gift cards, a list of GmcgMember entries, the form fields the user must fill, and the user's
 * default address. Each nested class is a plain holder with no logic, and every field keeps its
 * Java default until its setter runs. Nothing links the pieces: giftCardCount, for example, is
 * stored apart from the giftCards list and is not derived from it.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * What the order confirmation page shows before a service product is booked.
 */
public class BookDetailData {

    /**
     * Null until set, so readers of price fields must check it first.
     */
    private ServiceProductBean serviceProduct;
    /**
     * The list is returned as held, not copied.
     */
    private List<GiftCardBean> giftCards;
    /**
     * Plural content under a singular-looking name; the getter and setter keep that name.
     */
    private List<GmcgMember> gmcgMember;
    /**
     * Form fields in the order given; each entry says whether it must be filled and may carry
     * options.
     */
    private List<ServiceProductFormBean> serviceProductForm;
    /**
     * May be null when the user has no saved address; the getter returns whatever was set.
     */
    private DefaultAddres userDefaultAddress;

    public ServiceProductBean getServiceProduct() {
        return serviceProduct;
    }

    public void setServiceProduct(ServiceProductBean serviceProduct) {
        this.serviceProduct = serviceProduct;
    }

    public List<GiftCardBean> getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(List<GiftCardBean> giftCards) {
        this.giftCards = giftCards;
    }

    public List<GmcgMember> getGmcgMember() {
        return gmcgMember;
    }

    public void setGmcgMember(List<GmcgMember> gmcgMember) {
        this.gmcgMember = gmcgMember;
    }

    public List<ServiceProductFormBean> getServiceProductForm() {
        return serviceProductForm;
    }

    public void setServiceProductForm(List<ServiceProductFormBean> serviceProductForm) {
        this.serviceProductForm = serviceProductForm;
    }

    public DefaultAddres getUserDefaultAddress() {
        return userDefaultAddress;
    }

    public void setUserDefaultAddress(DefaultAddres userDefaultAddress) {
        this.userDefaultAddress = userDefaultAddress;
    }

    /**
     * The product being booked, with its seller and price data.
     */
    public static class ServiceProductBean {

        private int vipLevel;
        private String resourceName;
        private String resourceLogoUrl;
        private String productsName;
        /**
         * A list of wrappers, each holding one url, unlike GmcgMember whose portraitUrl is a plain
         * String.
         */
        private List<PortraitUrlBean> portraitUrl;
        private int transactionType;
        private String refundMechanisName;
        /**
         * Prices are floats, which carry about 7 significant digits, so large amounts lose cents;
         * 123456.78f, for example, is stored as 123456.78125.
         */
        private float chargeAmount;
        private float discountAmount;
        /**
         * Stored as given; no code here computes it from chargeAmount and discountAmount.
         */
        private float payAmount;
        /**
         * An int flag; 0 is both the default and a possible sent value.
         */
        private int isSetPlus;
        /**
         * Separate from giftCards; nothing keeps this count equal to that list's size.
         */
        private int giftCardCount;

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getResourceLogoUrl() {
            return resourceLogoUrl;
        }

        public void setResourceLogoUrl(String resourceLogoUrl) {
            this.resourceLogoUrl = resourceLogoUrl;
        }

        public String getProductsName() {
            return productsName;
        }

        public void setProductsName(String productsName) {
            this.productsName = productsName;
        }

        public List<PortraitUrlBean> getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(List<PortraitUrlBean> portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public int getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(int transactionType) {
            this.transactionType = transactionType;
        }

        public String getRefundMechanisName() {
            return refundMechanisName;
        }

        public void setRefundMechanisName(String refundMechanisName) {
            this.refundMechanisName = refundMechanisName;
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

        public float getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(float payAmount) {
            this.payAmount = payAmount;
        }

        public int getIsSetPlus() {
            return isSetPlus;
        }

        public void setIsSetPlus(int isSetPlus) {
            this.isSetPlus = isSetPlus;
        }

        public int getGiftCardCount() {
            return giftCardCount;
        }

        public void setGiftCardCount(int giftCardCount) {
            this.giftCardCount = giftCardCount;
        }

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

    /**
     * Holds a portrait url and a creation time.
     */
    public static class GmcgMember {

        private String portraitUrl;
        /**
         * A long, so millisecond-sized values fit without overflow.
         */
        private long createTime;

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * One field of the booking form.
     */
    public static class ServiceProductFormBean {

        private String id;
        private String title;
        /**
         * The field's type comes as a String, so matching has to use the exact text.
         */
        private String type;
        /**
         * An int flag, not a boolean, with 0 as the default when unset.
         */
        private int isMustFill;
        /**
         * May be null for fields that have no options.
         */
        private List<Gg> optionList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIsMustFill() {
            return isMustFill;
        }

        public void setIsMustFill(int isMustFill) {
            this.isMustFill = isMustFill;
        }

        public List<Gg> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<Gg> optionList) {
            this.optionList = optionList;
        }
    }

    /**
     * Holds one option's text for a form field.
     */
    public static class Gg {

        private String optionText;

        public String getOptionText() {
            return optionText;
        }

        public void setOptionText(String optionText) {
            this.optionText = optionText;
        }
    }

    /**
     * The user's default delivery address split into its parts; every part is a String and may be
     * null.
     */
    public static class DefaultAddres {

        private String name;
        private String cellphone;
        private String province;
        private String city;
        private String area;
        private String town;
        /**
         * Free-text remainder of the address, kept apart from province, city, area and town.
         */
        private String detailsAddress;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getDetailsAddress() {
            return detailsAddress;
        }

        public void setDetailsAddress(String detailsAddress) {
            this.detailsAddress = detailsAddress;
        }
    }
}
