/*
 * Holds one recommended family: its id, name, url and an isFocus flag.
 */
package com.cylelix.jiaenterfaces.face.entity;

public class RecommendFaceBean {
    private String familyId;
    private String name;
    private String url;
    /**
     * An int flag rather than a boolean; an absent value reads as 0, the same as an explicit 0.
     */
    private int isFocus;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }
}
