/*
 * Nests a product's name and its list of picture entries, each holding one url string. Reaching a
 * url takes getProducts().getPictures().get(i).getUrl(), and the product, the list or an entry's
 * url may each be null when unset.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A tried product with its pictures.
 */
public class ProductInfo {

    private ProductsBean products;

    public ProductsBean getProducts() {
        return products;
    }

    public void setProducts(ProductsBean products) {
        this.products = products;
    }

    /**
     * Separate from MyCommentBean's ProductsBean of the same simple name; refer to it as
     * ProductInfo.ProductsBean.
     */
    public static class ProductsBean {

        private String productsName;
        private List<PicturesBean> pictures;

        public String getProductsName() {
            return productsName;
        }

        public void setProductsName(String productsName) {
            this.productsName = productsName;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public void setPictures(List<PicturesBean> pictures) {
            this.pictures = pictures;
        }

        public static class PicturesBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
