/*
 * Carries one course or activity summary as String fields with plain accessors, and implements
 * Serializable so it can travel as an Intent or Bundle extra. Price, discount flag and discount
 * amount are all kept as text. Any arithmetic or comparison on them must parse them first, and a
 * null or non-numeric value will fail at that parse, not here.
 */
package com.cylelix.jiaenterfaces.face.entity;

import java.io.Serializable;

public class OriginalCourseActivity implements Serializable{
    private String id;//：课程/活动id，
    private String titleName;//：课程/活动名称，
    private String chargeAmount;//：价格，
    /**
     * Kept as text, so a check must compare with a string such as "1", not an int; null means
     * never set.
     */
    private String ifDiscount;//：是否折扣（0/1），
    private String discountAmount;//：折扣,
    private String portraitUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getIfDiscount() {
        return ifDiscount;
    }

    public void setIfDiscount(String ifDiscount) {
        this.ifDiscount = ifDiscount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
