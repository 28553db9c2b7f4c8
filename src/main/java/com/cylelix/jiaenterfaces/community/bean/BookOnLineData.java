package com.cylelix.jiaenterfaces.community.bean;

/**
 * The order created for a booking.
 */
public class BookOnLineData {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
