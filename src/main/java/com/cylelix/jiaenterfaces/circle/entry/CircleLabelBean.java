/*
 * Wraps a circle's labels as a list of ListBean. Each ListBean has its own id, the owning
 * circleId, a name, and int status and sort values, with plain getters and setters.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import java.util.List;

/**
 * The labels (tabs) of a circle.
 */
public class CircleLabelBean {

    /**
     * The list is null until set, so iterate it only after a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String circleId;
        private String name;
        private int status;
        /**
         * sort is only stored: nothing here orders the list by it, so any ordering is left to the
         * code that shows the labels.
         */
        private int sort;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
