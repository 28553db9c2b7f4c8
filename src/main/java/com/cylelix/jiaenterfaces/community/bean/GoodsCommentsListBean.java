/*
 * Nests one page of commented items two levels down: the outer object holds MyEvaluationListBean,
 * which holds a page count and the list of ListBean entries. Reaching an entry takes
 * getMyEvaluationList().getList(), and either step returns null until set, so both need a null
 * check. Each entry pairs item fields with an evaluation count, a user list and a score.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A page of commented products.
 */
public class GoodsCommentsListBean {

    private MyEvaluationListBean myEvaluationList;

    public MyEvaluationListBean getMyEvaluationList() {
        return myEvaluationList;
    }

    public void setMyEvaluationList(MyEvaluationListBean myEvaluationList) {
        this.myEvaluationList = myEvaluationList;
    }

    public static class MyEvaluationListBean {

        /**
         * The number of pages as an int, 0 when unset; the class does not check it against the
         * list size.
         */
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
            private String businessType;
            private String portraitUrl;
            private String titleName;
            private int soldNum;
            /**
             * Boxed Integer, so an absent count reads null instead of 0; unboxing it without a
             * check throws NullPointerException.
             */
            private Integer evaluationNum;
            /**
             * Returned as the stored reference, so it is null until set, and edits made through
             * the getter change this entry.
             */
            private List<EvaluationUserList> evaluationUserList;
            /**
             * Boxed Double, null when no score was set, with the same unboxing rule as
             * evaluationNum.
             */
            private Double score;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getPortraitUrl() {
                return portraitUrl;
            }

            public void setPortraitUrl(String portraitUrl) {
                this.portraitUrl = portraitUrl;
            }

            public String getTitleName() {
                return titleName;
            }

            public void setTitleName(String titleName) {
                this.titleName = titleName;
            }

            public int getSoldNum() {
                return soldNum;
            }

            public void setSoldNum(int soldNum) {
                this.soldNum = soldNum;
            }

            public Integer getEvaluationNum() {
                return evaluationNum;
            }

            public void setEvaluationNum(Integer evaluationNum) {
                this.evaluationNum = evaluationNum;
            }

            public List<EvaluationUserList> getEvaluationUserList() {
                return evaluationUserList;
            }

            public void setEvaluationUserList(List<EvaluationUserList> evaluationUserList) {
                this.evaluationUserList = evaluationUserList;
            }

            public Double getScore() {
                return score;
            }

            public void setScore(Double score) {
                this.score = score;
            }
        }
    }
}
