/*
 * Plain holder of a circle's code card: the image url and name, the members and towntalks counts
 * as ints, and the codeUrl string, with getters and setters.
 */
package com.cylelix.jiaenterfaces.circle.entry;

/**
 * A circle's QR code card.
 */
public class CircleCodeBean {

    private String url;
    private String name;
    /**
     * Both counts default to 0 when never set, so an absent value shows as zero.
     */
    private int members;
    private int towntalks;
    private String codeUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getTowntalks() {
        return towntalks;
    }

    public void setTowntalks(int towntalks) {
        this.towntalks = towntalks;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
