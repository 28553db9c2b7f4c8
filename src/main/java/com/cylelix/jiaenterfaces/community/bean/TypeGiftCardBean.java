/*
 * Holds one titled group of gift cards together with a type string and two display flags. Setters
 * store values as given and getters return them, so every rule about what the flags mean lives in
 * the code that reads them.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A group of gift cards under one title, as the gift card list shows it.
 */
public class TypeGiftCardBean {

    private String title;
    private String type;
    private boolean showBot;
    private boolean chooseAll;
    /**
     * Kept by reference and null until setBeans is called.
     */
    private List<GiftCardBean> beans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowBot() {
        return showBot;
    }

    public void setShowBot(boolean showBot) {
        this.showBot = showBot;
    }

    public boolean isChooseAll() {
        return chooseAll;
    }

    public void setChooseAll(boolean chooseAll) {
        this.chooseAll = chooseAll;
    }

    public List<GiftCardBean> getBeans() {
        return beans;
    }

    public void setBeans(List<GiftCardBean> beans) {
        this.beans = beans;
    }
}
