/*
 * Wraps a single list of CommunityNotice entries, which stays null until setNoticeList supplies
 * one.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

public class NoticeData {

    private List<CommunityNotice> noticeList;

    public List<CommunityNotice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<CommunityNotice> noticeList) {
        this.noticeList = noticeList;
    }

}
