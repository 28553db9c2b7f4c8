/*
 * Wraps a list of friend applications as FriendBean entries; the list is null until set.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import java.util.List;

public class NewFriendData {
    private List<FriendBean> frindApplyList;

    public List<FriendBean> getFrindApplyList() {
        return frindApplyList;
    }

    public void setFrindApplyList(List<FriendBean> frindApplyList) {
        this.frindApplyList = frindApplyList;
    }
}
