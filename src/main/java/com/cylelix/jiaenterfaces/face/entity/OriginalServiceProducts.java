/*
 * Describes one resource together with one of its products, including the product's picture list,
 * as Serializable fields with plain accessors. Counts, prices and the discount flag are Strings,
 * so callers parse them before doing any arithmetic. Serializing an instance succeeds only if the
 * picture list and each PublishFaceBean.Pictures element are serializable too; a null list
 * serializes without trouble.
 */
package com.cylelix.jiaenterfaces.face.entity;

import java.io.Serializable;
import java.util.List;

public class OriginalServiceProducts implements Serializable{
    private String resourceId;//：资源/产品id，
    private String resourcePortraitUrl;//：资源头像图片url
    private String resourceName;//：资源/产品名称，
    /**
     * A count held as a String; adding to it or sorting by it needs a parse first, and a null or
     * non-numeric value fails there.
     */
    private String resourceCollectNum;//：资源被收藏数量，
    private String productsId;//：产品id，
    /**
     * The setter stores the list reference passed in, so later changes a caller makes to that same
     * list show up through the getter.
     */
    private List<PublishFaceBean.Pictures> productsPictures;//：产品图片列表，
    private String productsName;//：产品名称，
    private String productsChargeAmount;//：产品价格，
    /**
     * Text flag, so the comparison is string equality with "0" or "1"; any other value, including
     * null, matches neither.
     */
    private String productsIfDiscount;//：产品是否折扣（0/1）,0代表没有折扣，1代表有折扣
    private String productsDiscountAmount;//：折扣价格

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourcePortraitUrl() {
        return resourcePortraitUrl;
    }

    public void setResourcePortraitUrl(String resourcePortraitUrl) {
        this.resourcePortraitUrl = resourcePortraitUrl;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceCollectNum() {
        return resourceCollectNum;
    }

    public void setResourceCollectNum(String resourceCollectNum) {
        this.resourceCollectNum = resourceCollectNum;
    }

    public String getProductsId() {
        return productsId;
    }

    public void setProductsId(String productsId) {
        this.productsId = productsId;
    }

    public List<PublishFaceBean.Pictures> getProductsPictures() {
        return productsPictures;
    }

    public void setProductsPictures(List<PublishFaceBean.Pictures> productsPictures) {
        this.productsPictures = productsPictures;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getProductsChargeAmount() {
        return productsChargeAmount;
    }

    public void setProductsChargeAmount(String productsChargeAmount) {
        this.productsChargeAmount = productsChargeAmount;
    }

    public String getProductsIfDiscount() {
        return productsIfDiscount;
    }

    public void setProductsIfDiscount(String productsIfDiscount) {
        this.productsIfDiscount = productsIfDiscount;
    }

    public String getProductsDiscountAmount() {
        return productsDiscountAmount;
    }

    public void setProductsDiscountAmount(String productsDiscountAmount) {
        this.productsDiscountAmount = productsDiscountAmount;
    }
}
