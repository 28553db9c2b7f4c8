/*
 * Holds an icon, an order id and a price for a payment.
 */
package com.cylelix.jiaenterfaces.face.entity;

public class PayInfo {
    private String icon;
    private String orderId;
    /**
     * A double, so decimal prices may not be stored exactly; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
