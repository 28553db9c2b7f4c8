package com.cylelix.jiaenterfaces.community.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One activity search keyword kept in the local search history.
 */
public class ActivitySearchBean extends LitePalSupport {

    private String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
