/*
 * Stores a card's title and content text plus an int in url, each exposed by a plain getter and
 * setter.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * A community section card: title, description and a local drawable.
 */
public class CommunityTotalBean {

    private String title;
    private String content;
    /**
     * Typed int, so it holds a number rather than text and reads 0 until set.
     */
    private int url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}
