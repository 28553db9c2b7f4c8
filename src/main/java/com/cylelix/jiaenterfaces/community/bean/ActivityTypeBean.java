/*
 * Holds a category id and name offered as a filter, the same two fields as ActivityCategoryBean's
 * leaf entries; both stay null until set.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * An activity category offered as a search filter.
 */
public class ActivityTypeBean {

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
