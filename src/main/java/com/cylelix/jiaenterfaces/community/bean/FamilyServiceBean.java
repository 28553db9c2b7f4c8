/*
 * Carries two option lists: product categories, each holding a nested list of sub-entries, and
 * refund rule entries with an id and a name. The category tree is two levels deep,
 * ProductsCategoryListBean then ListBean, and both levels carry an id and a categoryName. Getters
 * return the stored list references as they are, which are null until their setters run.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * The family service categories and refund rules offered as filters.
 */
public class FamilyServiceBean {

    private List<ProductsCategoryListBean> productsCategoryList;
    private List<RefundMechanismListBean> refundMechanismList;

    public List<ProductsCategoryListBean> getProductsCategoryList() {
        return productsCategoryList;
    }

    public void setProductsCategoryList(List<ProductsCategoryListBean> productsCategoryList) {
        this.productsCategoryList = productsCategoryList;
    }

    public List<RefundMechanismListBean> getRefundMechanismList() {
        return refundMechanismList;
    }

    public void setRefundMechanismList(List<RefundMechanismListBean> refundMechanismList) {
        this.refundMechanismList = refundMechanismList;
    }

    /**
     * A top-level category; its list holds the second level, and the code does not require that
     * list to be non-null or non-empty.
     */
    public static class ProductsCategoryListBean {

        private String id;
        private String categoryName;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A second-level entry, which adds a logo string to the id and name shape of its parent.
         */
        public static class ListBean {

            private String id;
            private String categoryName;
            private String logo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }

    /**
     * A refund rule option with a String id and a display name, both set and read without checks.
     */
    public static class RefundMechanismListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
