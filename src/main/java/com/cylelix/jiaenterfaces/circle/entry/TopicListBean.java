/*
 * Holds one page of topics: pages is an int delivered alongside the list, and list holds the
 * topics themselves. Each ListBean has an id, a name, an image URL, three int counters, an order
 * time and a join flag. TypeCircleBean reuses ListBean to embed one topic per circle.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import java.util.List;

/**
 * A page of circle topics.
 */
public class TopicListBean {

    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String url;
        private int readNumber;
        private int commentNum;
        private int joinNum;
        /**
         * orderTime is a string rather than a long, so it is handled as text unless a caller
         * parses it.
         */
        private String orderTime;
        /**
         * isJoin is a String, unlike the int join flags in CycleBean, so it must be compared as
         * text and may be null.
         */
        private String isJoin;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getReadNumber() {
            return readNumber;
        }

        public void setReadNumber(int readNumber) {
            this.readNumber = readNumber;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }
    }
}
