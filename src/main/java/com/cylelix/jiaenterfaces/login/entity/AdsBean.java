/*
 * Serializable holder for one advert's media address, link kind and link data, so a whole advert
 * can be handed on as a single value. It has no logic beyond plain getters and setters.
 */
package com.cylelix.jiaenterfaces.login.entity;

import java.io.Serializable;

/**
 * A start-screen or banner advert. resourcesType: 0 image, 1 video; appLink holds JSON for link types 1 and 2.
 */
public class AdsBean implements Serializable {
    /**
     * This is a plain int, so any value other than the documented two is stored without complaint.
     */
    private int resourcesType;
    private String url;
    private int linkType;
    private String appLink;
    private String link;
    /**
     * This is a plain int with no unit or range checked here, and it stays 0 if never set.
     */
    private int totalTime;

    public int getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(int resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
