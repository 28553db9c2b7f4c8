/*
 * Holds a two-level category tree. Each top-level category has an id, a name and a list of
 * sub-categories, and each sub-category has only an id and a name. No setter copies or checks its
 * argument, and every field stays null until set.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * The course/activity categories, each with its sub-categories.
 */
public class ActivityCategoryBean {

    /**
     * Null until set. The getter returns the held list itself, so changes made through it show up
     * in this bean.
     */
    private List<CourseCategoryListBean> courseCategoryList;

    public List<CourseCategoryListBean> getCourseCategoryList() {
        return courseCategoryList;
    }

    public void setCourseCategoryList(List<CourseCategoryListBean> courseCategoryList) {
        this.courseCategoryList = courseCategoryList;
    }

    public static class CourseCategoryListBean {

        private String id;
        private String categoryName;
        /**
         * Sub-categories of this entry. The inner ListBean has no list of its own, so the tree
         * never goes deeper than two levels.
         */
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
         * Leaf entry with the same two fields as ActivityTypeBean.
         */
        public static class ListBean {

            private String id;
            private String categoryName;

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
        }
    }
}
