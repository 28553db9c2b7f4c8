/*
 * Carries a payment order's two ids, a count and the WeChat SDK PayReq to send. It only stores and
 * returns these values, and payBody is the very object that was set.
 */
package com.cylelix.jiaenterfaces.community.bean;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * A WeChat payment order: the order ids and the request handed to the WeChat SDK.
 */
public class WxPayReq {

    private String orderId;
    private String exchangeId;
    /**
     * Plain int with no bounds check; zero when never set.
     */
    private int count;
    private PayReq payBody;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PayReq getPayBody() {
        return payBody;
    }

    public void setPayBody(PayReq payBody) {
        this.payBody = payBody;
    }
}
