/*
 * Read-only entry of a title, an int integral amount and a long createTime, with no setters.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class IntegrationBill {
    private String title;
    private int integral;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public int getIntegral() {
        return integral;
    }

    public long getCreateTime() {
        return createTime;
    }
}
