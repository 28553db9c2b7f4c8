/*
 * Holds one service product entry with an id, a name, an image address and two float amounts,
 * through plain getters and setters.
 */
package com.cylelix.jiaenterfaces.community.bean;

public class HotSelect {

    private String serviceProductsId ;
    /**
     * Both amounts are float and kept apart; the class derives nothing from them and checks
     * neither for being non-negative or for its size against the other.
     */
    private float chargeAmount;
    private float discountAmount;
    private String productsName;
    private String serviceProductsPortraitUrl;

    public String getServiceProductsId() {
        return serviceProductsId;

    }

    public void setServiceProductsId(String serviceProductsId) {
        this.serviceProductsId = serviceProductsId;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getServiceProductsPortraitUrl() {
        return serviceProductsPortraitUrl;
    }

    public void setServiceProductsPortraitUrl(String serviceProductsPortraitUrl) {
        this.serviceProductsPortraitUrl = serviceProductsPortraitUrl;
    }

    public float getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(float chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

}
