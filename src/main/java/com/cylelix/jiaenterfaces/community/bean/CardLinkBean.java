/*
 * Plain holder for a card link: a list of PostFile entries plus a title, a slogan and a portrait
 * URL string, exposed only through getters and setters.
 */
package com.cylelix.jiaenterfaces.community.bean;

import com.cylelix.jiaenterfaces.mine.entity.PostFile;

import java.util.List;

public class CardLinkBean {
  /**
   * getUrlList returns this same list object, and it is null until setUrlList runs.
   */
  private   List<PostFile>urlList;

    public List<PostFile> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<PostFile> urlList) {
        this.urlList = urlList;
    }

    /**
     * Declared after the urlList accessors; field order has no effect in Java.
     */
    private  String title;
  private   String giftCardSlogan;
    private  String serviceProductsPortraitUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGiftCardSlogan() {
        return giftCardSlogan;
    }

    public void setGiftCardSlogan(String giftCardSlogan) {
        this.giftCardSlogan = giftCardSlogan;
    }

    public String getServiceProductsPortraitUrl() {
        return serviceProductsPortraitUrl;
    }

    public void setServiceProductsPortraitUrl(String serviceProductsPortraitUrl) {
        this.serviceProductsPortraitUrl = serviceProductsPortraitUrl;
    }
}
