/*
 * Pairs a page count with one list of try-out product entries, each with an id, a name, an image,
 * two money strings, two counts, an end time and an apply marker. Values are stored and returned
 * unchanged, and pages is not checked against the list.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A page of try-out products.
 */
public class GoodsProbationBean {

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
        private String activityName;
        private String portraitUrl;
        /**
         * money and chargeAmount are Strings here, not numbers, so any arithmetic needs parsing
         * first, and a null or non-numeric value will fail to parse.
         */
        private String money;
        private String chargeAmount;
        /**
         * Both counts are ints reading 0 when unset, with no rule tying tryNum to familyNum.
         */
        private int tryNum;
        private int familyNum;
        /**
         * A long, like activityEndTime in FamilyTryBean, kept as a raw number with no conversion
         * here.
         */
        private long activityEndTime;
        /**
         * An int marker, 0 if never set; the class gives no meaning to its values.
         */
        private int isApply;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(String chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public int getTryNum() {
            return tryNum;
        }

        public void setTryNum(int tryNum) {
            this.tryNum = tryNum;
        }

        public int getFamilyNum() {
            return familyNum;
        }

        public void setFamilyNum(int familyNum) {
            this.familyNum = familyNum;
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public int getIsApply() {
            return isApply;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }
    }
}
