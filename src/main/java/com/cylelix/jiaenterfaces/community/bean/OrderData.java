/*
 * Wraps a list of the package-level OrderBean, not the OrderDetailBean.OrderBean subclass; the
 * list is null until setList runs.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * The user's activity orders.
 */
public class OrderData {

    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }
}
