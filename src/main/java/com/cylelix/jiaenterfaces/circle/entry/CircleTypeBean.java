/*
 * Groups three pairs of an int type and a list of TypeCircleBean.ListBean, one pair for each of
 * the txl, dkq and rqq prefixes, with plain getters and setters and no logic.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import java.util.List;

/**
 * 用户所在圈子类型bean
 */
public class CircleTypeBean {

    /**
     * Nothing links each int to the list with the same prefix, so a type can be set while its list
     * stays null or empty, and callers reading a list should allow for null.
     */
    private int txlType;
    private int dkqType;
    private int rqqType;
    private List<TypeCircleBean.ListBean> rqqList;
    private List<TypeCircleBean.ListBean> txlList;
    private List<TypeCircleBean.ListBean> dkqList;

    public int getTxlType() {
        return txlType;
    }

    public void setTxlType(int txlType) {
        this.txlType = txlType;
    }

    public int getDkqType() {
        return dkqType;
    }

    public void setDkqType(int dkqType) {
        this.dkqType = dkqType;
    }

    public int getRqqType() {
        return rqqType;
    }

    public void setRqqType(int rqqType) {
        this.rqqType = rqqType;
    }

    public List<TypeCircleBean.ListBean> getRqqList() {
        return rqqList;
    }

    public void setRqqList(List<TypeCircleBean.ListBean> rqqList) {
        this.rqqList = rqqList;
    }

    public List<TypeCircleBean.ListBean> getTxlList() {
        return txlList;
    }

    public void setTxlList(List<TypeCircleBean.ListBean> txlList) {
        this.txlList = txlList;
    }

    public List<TypeCircleBean.ListBean> getDkqList() {
        return dkqList;
    }

    public void setDkqList(List<TypeCircleBean.ListBean> dkqList) {
        this.dkqList = dkqList;
    }
}
