/*
 * Holds one product entry: an id, a business type, a name, an image URL, a float score and an int
 * count. Only the name getter normalises its value; every other getter returns the raw field,
 * which may be null or zero.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import android.text.TextUtils;

public class GoodBean {

    private String serviceProductsId;
    private float score;
    private String portraitUrl;
    private int recommendNum;
    private String productsName;
    private String businessType;

    public String getServiceProductsId() {
        return serviceProductsId;
    }

    public void setServiceProductsId(String serviceProductsId) {
        this.serviceProductsId = serviceProductsId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so a missing name comes back as
     * an empty string and callers need no null check; setProductsName still stores null as given.
     */
    public String getProductsName() {
        return TextUtils.isEmpty(productsName) ? "" : productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
