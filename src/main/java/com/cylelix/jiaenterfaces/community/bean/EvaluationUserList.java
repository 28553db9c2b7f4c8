/*
 * Wraps a single portrait URL string for one user entry.
 */
package com.cylelix.jiaenterfaces.community.bean;

public class EvaluationUserList {
    private String portraitUrl;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
