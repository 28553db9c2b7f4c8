/*
 * Holds one page of circles of a single type: a total count and a list of ListBean. Each entry
 * names a circle (id, name, portrait) and gives three int counts. It also embeds one topic as a
 * TopicListBean.ListBean and lists DynamicBean items, each carrying only a portrait URL. Nothing
 * fills in defaults, so both nested values may be null.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import java.util.List;

/**
 * A page of circles of one type.
 */
public class TypeCircleBean {

    /**
     * total is kept apart from list, so it can differ from list.size(), for example when only one
     * page of circles is loaded.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String circleId;
        private String circleName;
        private String circlePortrait;
        private int memberCount;
        private int tounTalkCount;
        private int dynamicCount;
        /**
         * jiaTowntalk reuses the topic entry type from TopicListBean, so any change to that class
         * also changes what is held here.
         */
        private TopicListBean.ListBean jiaTowntalk;
        /**
         * The list holds DynamicBean objects rather than plain strings; read each URL with
         * getPortraitUrl.
         */
        private List<DynamicBean> dynamicPicList;

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCirclePortrait() {
            return circlePortrait;
        }

        public void setCirclePortrait(String circlePortrait) {
            this.circlePortrait = circlePortrait;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public int getTounTalkCount() {
            return tounTalkCount;
        }

        public void setTounTalkCount(int tounTalkCount) {
            this.tounTalkCount = tounTalkCount;
        }

        public int getDynamicCount() {
            return dynamicCount;
        }

        public void setDynamicCount(int dynamicCount) {
            this.dynamicCount = dynamicCount;
        }

        public TopicListBean.ListBean getJiaTowntalk() {
            return jiaTowntalk;
        }

        public void setJiaTowntalk(TopicListBean.ListBean jiaTowntalk) {
            this.jiaTowntalk = jiaTowntalk;
        }

        public List<DynamicBean> getDynamicPicList() {
            return dynamicPicList;
        }

        public void setDynamicPicList(List<DynamicBean> dynamicPicList) {
            this.dynamicPicList = dynamicPicList;
        }

        public static class DynamicBean {

            private String portraitUrl;

            public String getPortraitUrl() {
                return portraitUrl;
            }

            public void setPortraitUrl(String portraitUrl) {
                this.portraitUrl = portraitUrl;
            }
        }
    }
}
