package com.cylelix.jiaenterfaces.face.entity;

import java.util.List;

/**
 * One page of FaceAPI.getUnReadMsgList, as NewMessageListActivity reads it.
 */
public class UnreadMsgListData {
    private int pages;
    private List<MessageHint> list;

    public int getPages() {
        return pages;
    }

    public List<MessageHint> getList() {
        return list;
    }
}
