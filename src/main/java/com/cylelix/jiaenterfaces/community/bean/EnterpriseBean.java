/*
 * Holds a company's display data: an image url, a name, two counts, a collect marker and a service
 * description, each behind a plain getter and setter.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * A service company's home data.
 */
public class EnterpriseBean {

    private String url;
    private String name;
    /**
     * Both counts are ints that read 0 when unset; nothing here keeps them non-negative or in step
     * with any list.
     */
    private int productNum;
    private int collectNum;
    /**
     * Stored as an int rather than a boolean, so the class accepts any value here.
     */
    private int isCollect;
    private String serviceContent;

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

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }
}
