/*
 * Holds one page of a dynamics feed: a pages count and a list of ListBean rows. Each row carries
 * the post, its author, its family or circle, its counters and media, and, for a repost, the
 * forwarded content. Media, location and mentions reuse the nested types of PublishFaceBean, so
 * publishing and reading share the same shapes. ListBean and OriginalDynamic are Serializable, so
 * a whole row and its nested lists can travel as one serialized object, as ShareData does. Every
 * accessor is a plain field read or write, with no checks and no copying.
 */
package com.cylelix.jiaenterfaces.face.entity;

import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import java.io.Serializable;
import java.util.List;

public class FaceListBean {
    /**
     * Left at 0 when not filled; nothing here relates it to the size of list.
     */
    private int pages;
    /**
     * May be null when not filled; getList returns this same list, not a copy.
     */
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

    /**
     * One dynamic (post) of a family or circle feed. Also handed between screens in an Intent.
     */
    public static class ListBean implements Serializable {
        /**
         * Java serialization writes every non-transient field of this class. Each object held by
         * the fields below must therefore be Serializable, or writing a row throws
         * NotSerializableException; ColumsBean and the PublishFaceBean parts used here are
         * Serializable.
         */
        private String dynamicId;
        private String userId;
        /**
         * Author name and portrait of this row. The author of a forwarded post is held in
         * OriginalDynamic instead.
         */
        private String nickName;
        private String userPortraitUrl;
        private String attestType;
        private String content;
        /**
         * Primitive, so an unset value reads as 0 rather than null.
         */
        private long publishTime;
        /**
         * An int, so a value missing from the source reads as 0, the same as an explicit 0.
         */
        private int businessType;
        /**
         * businessId, the family fields and the circle fields are all plain Strings. The class
         * does not require either group to be filled, so any of them may be null.
         */
        private String businessId;
        private String familyId;
        private String familyName;
        private String familyTypeId;
        private String familyLevel;
        private String familyLevelName;
        private String familyScore;
        private String familyCreateUserId;
        private String circleName;
        private String circleCreateUserId;
        /**
         * A String, not a boolean, so a check must compare its text; calling equals on a null
         * value throws.
         */
        private String isCircleCreateUser;
        /**
         * The element type comes from the circle package. Like every element held here, it must be
         * Serializable for a row to serialize.
         */
        private List<CircleLabelBean.ListBean> circleLabelList;
        private List<ColumsBean> columnList;
        /**
         * Boxed Integer, unlike the int fields around it, so it can be null. Unboxing it into an
         * int, as in int t = getAuthorityTypeType(), throws NullPointerException when it is unset.
         */
        private Integer authorityTypeType;
        /**
         * Primitive int; an absent value reads as 0.
         */
        private int isOpen;
        /**
         * The flag and both counters are Strings, so arithmetic on them needs parsing first. For
         * example, raising likeNum "5" by one means Integer.parseInt("5") + 1 and storing "6"
         * back; parsing fails on null or non-digit text.
         */
        private String isLike;
        private String likeNum;
        private String commentNum;
        /**
         * Primitive int that reads 0 when unset. OriginalDynamic has its own violation field for
         * the forwarded post.
         */
        private int violation;
        private String loginUserIsProhibit;
        private String topId;
        private String shieldId;
        /**
         * Location, mentions, pictures and video use PublishFaceBean's nested types, all of them
         * Serializable, so a row can be serialized with its media.
         */
        private PublishFaceBean.Location location;
        /**
         * The indices in each MentionUser are stored as given; nothing here checks them against
         * content.
         */
        private List<PublishFaceBean.MentionUser> mentionUserJson;
        private List<PublishFaceBean.Pictures> pictures;
        private PublishFaceBean.Video video;
        /**
         * originalType and originalId sit beside three separate fields for forwarded content.
         * Nothing in this class ties originalType to which of those fields is filled, so readers
         * must pick the field themselves and expect the others to be null.
         */
        private String originalType;
        private String originalId;
        private OriginalDynamic originalDynamic;
        /**
         * OriginalServiceProducts and OriginalCourseActivity are declared elsewhere. A non-null
         * value in either field must be of a Serializable class for the row to serialize.
         */
        private OriginalServiceProducts originalServiceProducts;
        private OriginalCourseActivity originalCourseActivity;

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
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

        public String getUserPortraitUrl() {
            return userPortraitUrl;
        }

        public void setUserPortraitUrl(String userPortraitUrl) {
            this.userPortraitUrl = userPortraitUrl;
        }

        public String getAttestType() {
            return attestType;
        }

        public void setAttestType(String attestType) {
            this.attestType = attestType;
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

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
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

        public String getFamilyTypeId() {
            return familyTypeId;
        }

        public void setFamilyTypeId(String familyTypeId) {
            this.familyTypeId = familyTypeId;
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

        public String getFamilyCreateUserId() {
            return familyCreateUserId;
        }

        public void setFamilyCreateUserId(String familyCreateUserId) {
            this.familyCreateUserId = familyCreateUserId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCircleCreateUserId() {
            return circleCreateUserId;
        }

        public void setCircleCreateUserId(String circleCreateUserId) {
            this.circleCreateUserId = circleCreateUserId;
        }

        public String getIsCircleCreateUser() {
            return isCircleCreateUser;
        }

        public void setIsCircleCreateUser(String isCircleCreateUser) {
            this.isCircleCreateUser = isCircleCreateUser;
        }

        public List<CircleLabelBean.ListBean> getCircleLabelList() {
            return circleLabelList;
        }

        public void setCircleLabelList(List<CircleLabelBean.ListBean> circleLabelList) {
            this.circleLabelList = circleLabelList;
        }

        public List<ColumsBean> getColumnList() {
            return columnList;
        }

        public void setColumnList(List<ColumsBean> columnList) {
            this.columnList = columnList;
        }

        /**
         * Returns the boxed value as it is, which may be null.
         */
        public Integer getAuthorityTypeType() {
            return authorityTypeType;
        }

        public void setAuthorityTypeType(Integer authorityTypeType) {
            this.authorityTypeType = authorityTypeType;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public int getViolation() {
            return violation;
        }

        public void setViolation(int violation) {
            this.violation = violation;
        }

        public String getLoginUserIsProhibit() {
            return loginUserIsProhibit;
        }

        public void setLoginUserIsProhibit(String loginUserIsProhibit) {
            this.loginUserIsProhibit = loginUserIsProhibit;
        }

        public String getTopId() {
            return topId;
        }

        public void setTopId(String topId) {
            this.topId = topId;
        }

        public String getShieldId() {
            return shieldId;
        }

        public void setShieldId(String shieldId) {
            this.shieldId = shieldId;
        }

        public PublishFaceBean.Location getLocation() {
            return location;
        }

        public void setLocation(PublishFaceBean.Location location) {
            this.location = location;
        }

        public List<PublishFaceBean.MentionUser> getMentionUserJson() {
            return mentionUserJson;
        }

        public void setMentionUserJson(List<PublishFaceBean.MentionUser> mentionUserJson) {
            this.mentionUserJson = mentionUserJson;
        }

        /**
         * Returns the stored list, so adding or removing pictures through it changes this row
         * directly.
         */
        public List<PublishFaceBean.Pictures> getPictures() {
            return pictures;
        }

        public void setPictures(List<PublishFaceBean.Pictures> pictures) {
            this.pictures = pictures;
        }

        /**
         * Null when no video object was set; the bean does not check pictures and video against
         * each other.
         */
        public PublishFaceBean.Video getVideo() {
            return video;
        }

        public void setVideo(PublishFaceBean.Video video) {
            this.video = video;
        }

        public String getOriginalType() {
            return originalType;
        }

        public void setOriginalType(String originalType) {
            this.originalType = originalType;
        }

        public String getOriginalId() {
            return originalId;
        }

        public void setOriginalId(String originalId) {
            this.originalId = originalId;
        }

        public OriginalDynamic getOriginalDynamic() {
            return originalDynamic;
        }

        public void setOriginalDynamic(OriginalDynamic originalDynamic) {
            this.originalDynamic = originalDynamic;
        }

        public OriginalServiceProducts getOriginalServiceProducts() {
            return originalServiceProducts;
        }

        public void setOriginalServiceProducts(OriginalServiceProducts originalServiceProducts) {
            this.originalServiceProducts = originalServiceProducts;
        }

        public OriginalCourseActivity getOriginalCourseActivity() {
            return originalCourseActivity;
        }

        public void setOriginalCourseActivity(OriginalCourseActivity originalCourseActivity) {
            this.originalCourseActivity = originalCourseActivity;
        }

        /**
         * The forwarded dynamic inside a repost.
         */
        public static class OriginalDynamic implements Serializable {
            /**
             * Holds the forwarded post's own id, author, text, mentions and media. These are
             * separate from the reposting row's fields of the same names.
             */
            private String dynamicId;
            private String userId;
            private String nickName;
            private String content;
            /**
             * Uses the same PublishFaceBean types as the outer row, so both serialize the same way
             * and one piece of code can read either.
             */
            private List<PublishFaceBean.MentionUser> mentionUserJson;
            private List<PublishFaceBean.Pictures> pictures;
            private PublishFaceBean.Video video;
            /**
             * Primitive int: an unset value reads as 0, the same as an explicit 0.
             */
            private int violation;

            public String getDynamicId() {
                return dynamicId;
            }

            public void setDynamicId(String dynamicId) {
                this.dynamicId = dynamicId;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<PublishFaceBean.MentionUser> getMentionUserJson() {
                return mentionUserJson;
            }

            public void setMentionUserJson(List<PublishFaceBean.MentionUser> mentionUserJson) {
                this.mentionUserJson = mentionUserJson;
            }

            /**
             * Returns the forwarded post's own list, which is separate from the outer row's
             * pictures.
             */
            public List<PublishFaceBean.Pictures> getPictures() {
                return pictures;
            }

            public void setPictures(List<PublishFaceBean.Pictures> pictures) {
                this.pictures = pictures;
            }

            public PublishFaceBean.Video getVideo() {
                return video;
            }

            public void setVideo(PublishFaceBean.Video video) {
                this.video = video;
            }

            public int getViolation() {
                return violation;
            }

            public void setViolation(int violation) {
                this.violation = violation;
            }
        }
    }
}
