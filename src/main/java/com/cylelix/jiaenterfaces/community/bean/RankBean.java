/*
 * Pairs one TryGoodInfo with a list of RankedListBean entries, each holding a name, a url and an
 * int value. The list is kept in whatever order it was set; nothing here sorts it by value, so any
 * rank order comes only from the order it was given in.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * The family ranking of a try-out product.
 */
public class RankBean {

    private TryGoodInfo tryInfo;
    private List<RankedListBean> rankedList;

    public TryGoodInfo getTryInfo() {
        return tryInfo;
    }

    public void setTryInfo(TryGoodInfo tryInfo) {
        this.tryInfo = tryInfo;
    }

    public List<RankedListBean> getRankedList() {
        return rankedList;
    }

    public void setRankedList(List<RankedListBean> rankedList) {
        this.rankedList = rankedList;
    }

    public static class RankedListBean {

        private String name;
        private String url;
        /**
         * An int, so it reads 0 when never set.
         */
        private int value;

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

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
