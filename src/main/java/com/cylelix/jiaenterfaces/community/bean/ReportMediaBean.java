/*
 * Holds an int type code, a url, a thumbnail string and an int width and height for one media
 * item; nothing here checks that these fields agree with one another.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * A picture or video of a try-out report, as sent to the server.
 */
public class ReportMediaBean {

    private int type;
    private String url;
    private String thumbnail;
    /**
     * width and height read 0 when unset, so dividing one by the other as ints, for example 1920 /
     * 0, throws ArithmeticException unless zero is guarded first.
     */
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
