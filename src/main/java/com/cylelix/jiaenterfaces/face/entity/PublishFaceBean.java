/*
 * Groups the pieces of a published dynamic as static nested classes. Dynamic holds its ids, type,
 * text and forward source; Location, AuthorityType, MentionUser, Pictures and Video hold its
 * attachments. Each class only stores fields, and every class except Dynamic is Serializable.
 * FaceListBean.ListBean relies on this, because it holds Location, MentionUser, Pictures and Video
 * and is itself serialized.
 */
package com.cylelix.jiaenterfaces.face.entity;

import java.io.Serializable;

/**
 * The parts of a dynamic as it is published; the list screens read them back from FaceListBean.ListBean.
 */
public class PublishFaceBean {
    /**
     * The only nested class here that is not Serializable, so a serialized object cannot hold it
     * in a field without failing.
     */
    public static class Dynamic {
        private String dynamicId;
        private String businessId;
        /**
         * Boxed Integer, so it may be null; unboxing an unset type into an int throws
         * NullPointerException.
         */
        private Integer type;
        private String content;
        /**
         * originalType and originalId match the fields of the same names in FaceListBean.ListBean.
         */
        private String originalType;
        private String originalId;

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
    }

    public static class Location implements Serializable {
        private String placeName;
        /**
         * Latitude and longitude are Strings, so any distance or map calculation first needs
         * Double.parseDouble, which throws on null or non-numeric text.
         */
        private String latitude;
        private String longitude;

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * FaceListBean.ListBean stores an Integer authorityTypeType rather than this object, so the
     * groupSetId kept here has no matching field on the read side.
     */
    public static class AuthorityType implements Serializable {
        /**
         * Primitive int: an unset type reads as 0.
         */
        private int type;
        private String groupSetId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGroupSetId() {
            return groupSetId;
        }

        public void setGroupSetId(String groupSetId) {
            this.groupSetId = groupSetId;
        }
    }

    public static class MentionUser implements Serializable {
        private String userId;
        private String userName;
        /**
         * startIndex and endIndex are plain ints stored as given; the class checks neither their
         * order nor any range.
         */
        private int startIndex;
        private int endIndex;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }
    }

    /**
     * Pictures and Video have the same four fields but are separate classes, so a value of one
     * cannot be assigned to a field of the other.
     */
    public static class Pictures implements Serializable {
        private String url;
        private String thumbnail;
        /**
         * width and height default to 0 when unset, so any ratio computed from them must guard
         * against dividing by a zero height.
         */
        private int width;
        private int height;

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

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static class Video implements Serializable {
        private String url;
        private String thumbnail;
        /**
         * Same defaults as Pictures: width and height read 0 when unset.
         */
        private int width;
        private int height;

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

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
