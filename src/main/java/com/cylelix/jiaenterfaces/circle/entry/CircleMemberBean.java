/*
 * Wraps a circle's members as a list of ListBean. Each ListBean implements IndexableEntity, so
 * members can go straight into an indexable list that groups them by nickName; the rest is plain
 * data with getters and setters.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import java.util.List;
import me.yokeyword.indexablerv.IndexableEntity;

/**
 * The members of a circle.
 */
public class CircleMemberBean {

    /**
     * The list is null until set, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements IndexableEntity {

        private String id;
        private String userId;
        private String nickName;
        private String portraitUrl;
        private String type;
        /**
         * isProhibit is a String here, unlike the int of the same name in CircleCoverBean, so it
         * is compared as text.
         */
        private String isProhibit;
        /**
         * memberType is an int, while type above is a String; they are separate fields.
         */
        private int memberType;
        /**
         * payAmount, startTime and endTime stay as text and are not parsed into numbers or times
         * here.
         */
        private String payAmount;
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIsProhibit() {
            return isProhibit;
        }

        public void setIsProhibit(String isProhibit) {
            this.isProhibit = isProhibit;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @Override
        public String getFieldIndexBy() {
            return nickName;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            // The library's index value is written straight into nickName, so it replaces the
            // nickname that is shown.
            this.nickName = indexField;
        }

        /**
         * The pinyin passed in is not kept, unlike User, which stores it.
         */
        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
        }
    }
}
