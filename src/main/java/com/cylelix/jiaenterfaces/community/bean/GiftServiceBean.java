/*
 * Holds one resource record together with a list of service products, pairing a nested resource
 * description with product entries of type FamilyServiceDataBean.ProductsListBean. Both fields
 * start as null, and the setters store the given references as passed.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

public class GiftServiceBean {

    private ResourceMsgBean resourceMsg;
    /**
     * This list uses the product entry type nested in FamilyServiceDataBean instead of a type of
     * its own, so any change to that nested type changes what the list carries.
     */
    private List<FamilyServiceDataBean.ProductsListBean> serviceProducts;

    public ResourceMsgBean getResourceMsg() {
        return resourceMsg;
    }

    public void setResourceMsg(ResourceMsgBean resourceMsg) {
        this.resourceMsg = resourceMsg;
    }

    public List<FamilyServiceDataBean.ProductsListBean> getServiceProducts() {
        return serviceProducts;
    }

    public void setServiceProducts(List<FamilyServiceDataBean.ProductsListBean> serviceProducts) {
        this.serviceProducts = serviceProducts;
    }

    /**
     * A static nested class, so it can be created without an enclosing GiftServiceBean; vipLevel
     * is a primitive int and reads 0 until set.
     */
    public static class ResourceMsgBean {

        private String resourceId;
        private String resourceName;
        private String resourceImgUrl;
        private int vipLevel;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getResourceImgUrl() {
            return resourceImgUrl;
        }

        public void setResourceImgUrl(String resourceImgUrl) {
            this.resourceImgUrl = resourceImgUrl;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }

}
