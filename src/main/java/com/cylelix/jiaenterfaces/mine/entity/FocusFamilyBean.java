/*
 * Wraps a list of family entries, each with a family id, name, URL and description.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class FocusFamilyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Getters only: within Java code these fields can be read but never assigned, so new
     * ListBean() keeps all four null.
     */
    public static class ListBean {
        private String familyId;
        private String name;
        private String url;
        private String description;

        public String getFamilyId() {
            return familyId;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }
    }
}
