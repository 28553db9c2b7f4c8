/*
 * Holds a collapse status as an int and an order status as a String, through plain getters and
 * setters.
 */
package com.cylelix.jiaenterfaces.community.bean;

public class OrderTransformTitle {
    private int orderCollapseStatus;
    /**
     * Kept as a String here, unlike the int orderStatus in OrderBean.
     */
    private String orderStatus;


    public int getOrderCollapseStatus() {
        return orderCollapseStatus;
    }

    public void setOrderCollapseStatus(int orderCollapseStatus) {
        this.orderCollapseStatus = orderCollapseStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
