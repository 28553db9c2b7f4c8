/*
 * Holds a list of blocked users for an indexed list from the indexablerv library. ListBean
 * implements IndexableEntity, so each entry supplies the text the list indexes by. That text is
 * always computed from the remark and the nickname, so the library's setters are left empty.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import android.text.TextUtils;
import me.yokeyword.indexablerv.IndexableEntity;
import java.util.List;

public class ShieldListBean {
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
        private String friendRemark;
        private String portraitUrl;

        /** The blacklist is indexed by the name it shows: the remark when set, otherwise the nickname. */
        @Override
        public String getFieldIndexBy() {
            // TextUtils.isEmpty treats null and "" alike, so remark "" with nickname "abc" gives
            // "abc", and both null gives null.
            return TextUtils.isEmpty(friendRemark) ? nickName : friendRemark;
        }

        /**
         * Ignored: getFieldIndexBy recomputes the value from remark and nickname on each call, so
         * a value passed here is never kept.
         */
        @Override
        public void setFieldIndexBy(String indexField) {

        }

        /**
         * The pinyin the library passes in is not stored.
         */
        @Override
        public void setFieldPinyinIndexBy(String pinyin) {

        }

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
