/*
 * Holds a member-management result split into three groups of CircleMemberBean.ListBean entries
 * (frees, charges and forbiddens), each paired with its own int total. It is a plain getter/setter
 * holder with no logic, so all filling and reading happens in callers.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import java.util.List;

/**
 * 圈子成员管理
 */
public class AppointCircleMemberBean {
    /**
     * Each total is stored apart from its list, so nothing here keeps freesTotal equal to
     * frees.size(), and the two can differ.
     */
    private int freesTotal;
    private int chargesTotal;
    private int forbiddensTotal;

    /**
     * The setters keep the caller's list reference, so later changes to that list show through the
     * getters, and a list that is never set stays null.
     */
    private List<CircleMemberBean.ListBean> frees;
    private List<CircleMemberBean.ListBean> charges;
    private List<CircleMemberBean.ListBean> forbiddens;


    public int getFreesTotal() {
        return freesTotal;
    }

    public void setFreesTotal(int freesTotal) {
        this.freesTotal = freesTotal;
    }

    public int getChargesTotal() {
        return chargesTotal;
    }

    public void setChargesTotal(int chargesTotal) {
        this.chargesTotal = chargesTotal;
    }

    public int getForbiddensTotal() {
        return forbiddensTotal;
    }

    public void setForbiddensTotal(int forbiddensTotal) {
        this.forbiddensTotal = forbiddensTotal;
    }

    public List<CircleMemberBean.ListBean> getFrees() {
        return frees;
    }

    public void setFrees(List<CircleMemberBean.ListBean> frees) {
        this.frees = frees;
    }

    public List<CircleMemberBean.ListBean> getCharges() {
        return charges;
    }

    public void setCharges(List<CircleMemberBean.ListBean> charges) {
        this.charges = charges;
    }

    public List<CircleMemberBean.ListBean> getForbiddens() {
        return forbiddens;
    }

    public void setForbiddens(List<CircleMemberBean.ListBean> forbiddens) {
        this.forbiddens = forbiddens;
    }
}
