/*
 * Groups one circle's id and name with the member rows listed under it, plus two fields of view
 * state that are set and read locally.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

/**
 * show and selectPosition are the row's local filter state: whether its member list is open, and the picked option.
 */
public class CircleIncomeBean {
    private String id;
    private String circleName;
    /**
     * Reuses the account-detail row type from MyAccountBean, so each member row also carries its
     * own circleName; nothing here keeps that in step with this bean's circleName field.
     */
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> memberList;
    private boolean show;
    /**
     * Starts at 0 and is stored without any range check against a list of options.
     */
    private int selectPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> memberList) {
        this.memberList = memberList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
