/*
 * Holds one evaluation and the comment list shown under it. EvaluationBean carries the author,
 * family details, content, rating, the product it refers to and its media. CommentListBean entries
 * can point to the comment they answer through beReplyComment, which has the same type, so reply
 * chains nest. Only ImageVideoListBean implements Serializable; the outer bean and the other
 * nested classes do not.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A product comment with its replies.
 */
public class CommentDetailBean {

    /**
     * Null until set, so screens reading it must check before use.
     */
    private EvaluationBean evaluation;
    /**
     * Returned as held, not copied; may be null or empty when there are no comments.
     */
    private List<CommentListBean> commentList;

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EvaluationBean evaluation) {
        this.evaluation = evaluation;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * The evaluation itself, with its author and rating.
     */
    public static class EvaluationBean {

        private String id;
        private String userId;
        private String userPortraitUrl;
        private String nickName;
        private String familyId;
        private String familyName;
        /**
         * Level and score are Strings here, so they are shown as received and not computed on.
         */
        private String familyLevel;
        private String familyLevelName;
        private String familyScore;
        private String content;
        /**
         * An int with 0 as the default, so an unset status and a sent 0 look alike.
         */
        private int status;
        /**
         * A String here, while CommentListBean.isLike is an int, so the two are read differently.
         */
        private String isLike;
        /**
         * A double, so a rating such as 4.5 keeps its fraction.
         */
        private double starValue;
        private int type;
        private String attestType;
        /**
         * The product the evaluation refers to; may be null when unset.
         */
        private ProductsBean products;
        /**
         * Media attached to the evaluation; each entry has a type, url and thumbnail.
         */
        private List<ImageVideoListBean> imageVideoList;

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

        public String getFamilyId() {
            return familyId;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getFamilyLevel() {
            return familyLevel;
        }

        public void setFamilyLevel(String familyLevel) {
            this.familyLevel = familyLevel;
        }

        public String getFamilyLevelName() {
            return familyLevelName;
        }

        public void setFamilyLevelName(String familyLevelName) {
            this.familyLevelName = familyLevelName;
        }

        public String getFamilyScore() {
            return familyScore;
        }

        public void setFamilyScore(String familyScore) {
            this.familyScore = familyScore;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public double getStarValue() {
            return starValue;
        }

        public void setStarValue(double starValue) {
            this.starValue = starValue;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAttestType() {
            return attestType;
        }

        public void setAttestType(String attestType) {
            this.attestType = attestType;
        }

        public ProductsBean getProducts() {
            return products;
        }

        public void setProducts(ProductsBean products) {
            this.products = products;
        }

        public List<ImageVideoListBean> getImageVideoList() {
            return imageVideoList;
        }

        public void setImageVideoList(List<ImageVideoListBean> imageVideoList) {
            this.imageVideoList = imageVideoList;
        }

        /**
         * Product summary for the evaluation, with a sold count and a score.
         */
        public static class ProductsBean {

            private String id;
            private String portraitUrl;
            private String titleName;
            private String businessType;
            private int soldNum;
            /**
             * A double, so fractional scores such as 4.8 keep their decimal part.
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

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public int getSoldNum() {
                return soldNum;
            }

            public void setSoldNum(int soldNum) {
                this.soldNum = soldNum;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }
        }

        /**
         * Serializable, so lists of these can be put into an Intent or Bundle; the fields are only
         * int and String, which serialize as they are.
         */
        public static class ImageVideoListBean implements Serializable {

            /**
             * An int marker that sets how the url is treated; thumbnail is kept apart from url.
             */
            private int type;
            private String url;
            private String thumbnail;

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

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }
    }

    /**
     * One comment under the evaluation.
     */
    public static class CommentListBean {

        private String commentId;
        private String commentUserId;
        private String commentUserNickName;
        private String commentUserPortraitUrl;
        private String content;
        /**
         * A long, so millisecond-sized times fit without overflow.
         */
        private long publishTime;
        /**
         * Defaults to 0 when not sent.
         */
        private int likeNum;
        /**
         * An int here, unlike the String isLike in EvaluationBean.
         */
        private int isLike;
        /**
         * Same type as this class, so a chain of replies can nest to any depth; code walking it
         * must stop at the first null.
         */
        private CommentListBean beReplyComment;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCommentUserId() {
            return commentUserId;
        }

        public void setCommentUserId(String commentUserId) {
            this.commentUserId = commentUserId;
        }

        public String getCommentUserNickName() {
            return commentUserNickName;
        }

        public void setCommentUserNickName(String commentUserNickName) {
            this.commentUserNickName = commentUserNickName;
        }

        public String getCommentUserPortraitUrl() {
            return commentUserPortraitUrl;
        }

        public void setCommentUserPortraitUrl(String commentUserPortraitUrl) {
            this.commentUserPortraitUrl = commentUserPortraitUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public CommentListBean getBeReplyComment() {
            return beReplyComment;
        }

        public void setBeReplyComment(CommentListBean beReplyComment) {
            this.beReplyComment = beReplyComment;
        }
    }
}
