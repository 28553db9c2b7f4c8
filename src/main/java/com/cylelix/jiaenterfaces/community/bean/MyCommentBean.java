/*
 * Nests a user's header data, a count and a wrapper that holds the comment list. Each CommentItem
 * holds text, a star value, a status code, two counts, a list of MediaBean and one ProductsBean.
 * No constructor is declared, so every object field stays null and every number stays 0 until its
 * setter runs. A reader must therefore null-check each level on the way down.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * The user's own product comments.
 */
public class MyCommentBean {

    private String userPortraitUrl;
    private String nickName;
    /**
     * Stored as given and not computed from the comment list; nothing in this class keeps the two
     * in step, so it can differ from the list's size.
     */
    private int myEvaluationCount;
    /**
     * An object that wraps the list, not the list itself, so reaching the comments takes
     * getMyEvaluationList().getList(), and either step can return null.
     */
    private MyEvaluationListBean myEvaluationList;

    public String getUserPortraitUrl() {
        return userPortraitUrl;
    }

    public void setUserPortraitUrl(String userPortraitUrl) {
        this.userPortraitUrl = userPortraitUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getMyEvaluationCount() {
        return myEvaluationCount;
    }

    public void setMyEvaluationCount(int myEvaluationCount) {
        this.myEvaluationCount = myEvaluationCount;
    }

    public MyEvaluationListBean getMyEvaluationList() {
        return myEvaluationList;
    }

    public void setMyEvaluationList(MyEvaluationListBean myEvaluationList) {
        this.myEvaluationList = myEvaluationList;
    }

    /**
     * Declared on the outer class, but here only CommentItem's imageVideoList uses it; type is a
     * bare int code whose values this class does not define.
     */
    public static class MediaBean {

        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class MyEvaluationListBean {

        private List<CommentItem> list;

        public List<CommentItem> getList() {
            return list;
        }

        public void setList(List<CommentItem> list) {
            this.list = list;
        }

        public static class CommentItem {

            private String id;
            private String businessType;
            private String content;
            /**
             * A double, so a fractional value such as 4.5 is kept as is.
             */
            private double starValue;
            private int status;
            /**
             * commentNum and likeNum are held as strings, so any arithmetic or sorting on them
             * needs parsing first, and Integer.parseInt on non-numeric text throws
             * NumberFormatException.
             */
            private String commentNum;
            private String likeNum;
            private List<MediaBean> imageVideoList;
            /**
             * Refers to the nested ProductsBean declared below, a different class from
             * ProductInfo.ProductsBean despite the shared simple name; code outside must name the
             * enclosing class to pick the right one.
             */
            private ProductsBean products;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public double getStarValue() {
                return starValue;
            }

            public void setStarValue(double starValue) {
                this.starValue = starValue;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public List<MediaBean> getImageVideoList() {
                return imageVideoList;
            }

            public void setImageVideoList(List<MediaBean> imageVideoList) {
                this.imageVideoList = imageVideoList;
            }

            public ProductsBean getProducts() {
                return products;
            }

            public void setProducts(ProductsBean products) {
                this.products = products;
            }

            public static class ProductsBean {

                private String id;
                private String portraitUrl;
                private String titleName;
                /**
                 * Held apart from the comment's starValue; nothing here derives one from the
                 * other.
                 */
                private double score;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }
            }
        }
    }
}
