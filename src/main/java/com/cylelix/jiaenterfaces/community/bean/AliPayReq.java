/*
 * Plain request holder that carries an order id, a matching payment order number, a count and a
 * payment body text, with no logic beyond its getters and setters.
 */
package com.cylelix.jiaenterfaces.community.bean;

public class AliPayReq {
    private String orderId;//订单id
    private String exchangeId;//对应支付订单号
    /**
     * An int, so it reads 0 until setCount is called; no range is checked here.
     */
    private int count;
    private String payBody;

    public String getPayBody() {
        return payBody;
    }

    public void setPayBody(String payBody) {
        this.payBody = payBody;
    }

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
}
