/*
 * Plain holder of one banner's two strings, the logo image reference and appLink, with getters and
 * setters and no checks.
 */
package com.cylelix.jiaenterfaces.circle.entry;

/**
 * One banner ad of the recommended-circles page.
 */
public class CircleAdBean {

    private String appLink;
    private String logo;

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
