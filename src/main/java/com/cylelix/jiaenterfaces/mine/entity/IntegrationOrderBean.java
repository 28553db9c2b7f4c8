/*
 * Holds an order item's name, exchangeIntegral as text, exchangeMoney as a float and a list of
 * picture entries that each hold one URL.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class IntegrationOrderBean {
    private String name;
    /**
     * Kept as a String while exchangeMoney is a float; the class converts neither, so any sum or
     * comparison needs the caller to parse this one and handle null or bad text.
     */
    private String exchangeIntegral;
    private float exchangeMoney;
    private List<ListPicBean> listPic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExchangeIntegral() {
        return exchangeIntegral;
    }

    public void setExchangeIntegral(String exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    public float getExchangeMoney() {
        return exchangeMoney;
    }

    public void setExchangeMoney(float exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }

    public List<ListPicBean> getListPic() {
        return listPic;
    }

    public void setListPic(List<ListPicBean> listPic) {
        this.listPic = listPic;
    }

    public static class ListPicBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
