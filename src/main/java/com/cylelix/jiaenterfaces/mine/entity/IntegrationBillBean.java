/*
 * Wraps a list of IntegrationBill; getList returns the stored reference, or null before setList
 * runs.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class IntegrationBillBean {
    private List<IntegrationBill> list;

    public List<IntegrationBill> getList() {
        return list;
    }

    public void setList(List<IntegrationBill> list) {
        this.list = list;
    }
}
