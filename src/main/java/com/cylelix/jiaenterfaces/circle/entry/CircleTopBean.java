/*
 * Carries one pinned dynamic as five string fields with plain accessors: the dynamic's id, a user
 * id, a business id, a portrait URL and the content text. Nothing is validated, so any field may
 * be null when unset.
 */
package com.cylelix.jiaenterfaces.circle.entry;

/**
 * A pinned dynamic of a circle.
 */
public class CircleTopBean {

    /**
     * The three ids are stored independently; none is derived from another.
     */
    private String dynamicId;
    private String userId;
    private String businessId;
    private String portraitUrl;
    private String content;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
