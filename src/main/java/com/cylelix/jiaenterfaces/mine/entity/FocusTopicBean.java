/*
 * Wraps a list of topic entries, each with an id, name, URL and an int joinNum.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class FocusTopicBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No setters: the fields are read-only from Java, and joinNum stays 0 unless written by other
     * means.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String url;
        private int joinNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getJoinNum() {
            return joinNum;
        }
    }
}
