/*
 * Holds a contact list response split into two FriendBean lists, normalFriendLists and
 * forcusFriendLists; the getters return the stored lists themselves, which stay null until set.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import java.util.List;

/**
 * 联系人数据包装类
 */
public class ContactData {
    private List<FriendBean> normalFriendLists;
    private List<FriendBean> forcusFriendLists;

    public List<FriendBean> getNormalFriendLists() {
        return normalFriendLists;
    }

    public void setNormalFriendLists(List<FriendBean> normalFriendLists) {
        this.normalFriendLists = normalFriendLists;
    }

    public List<FriendBean> getForcusFriendLists() {
        return forcusFriendLists;
    }

    public void setForcusFriendLists(List<FriendBean> forcusFriendLists) {
        this.forcusFriendLists = forcusFriendLists;
    }
}
