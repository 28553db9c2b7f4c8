/*
 * Holds a list of NormalFriendLists entries, each with a friend's id, name, remark and portrait.
 * Only the entry class is Serializable, so single entries can be serialized but the wrapper
 * cannot.
 */
package com.cylelix.jiaenterfaces.face.entity;

import java.io.Serializable;
import java.util.List;

public class FriendsAndFocusBean {
    private List<NormalFriendLists> normalFriendLists;

    public List<NormalFriendLists> getNormalFriendLists() {
        return normalFriendLists;
    }

    public void setNormalFriendLists(List<NormalFriendLists> normalFriendLists) {
        this.normalFriendLists = normalFriendLists;
    }

    /**
     * Serializable, so an entry can be serialized on its own. All four fields are Strings, so they
     * add no further requirements.
     */
    public static class NormalFriendLists implements Serializable {
        private String userId;
        private String names;
        /**
         * May be null. names and friendRemark are separate fields, and nothing here chooses one
         * over the other.
         */
        private String friendRemark;
        private String portraitUrl;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNames() {
            return names;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public String getFriendRemark() {
            return friendRemark;
        }

        public void setFriendRemark(String friendRemark) {
            this.friendRemark = friendRemark;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }
    }
}
