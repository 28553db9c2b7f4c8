/*
 * Holds one url string with a plain getter and setter.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class InvitationData {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
