package com.cylelix.jiaenterfaces.community.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One service search keyword kept in the local search history.
 */
public class ServiceSearchBean extends LitePalSupport {

    private String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
