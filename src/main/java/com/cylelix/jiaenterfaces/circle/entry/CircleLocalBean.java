/*
 * Pairs a circle type string with the list of TypeCircleBean.ListBean entries under it, as a
 * getter/setter holder with no logic; both fields stay null until set, and the list is kept by
 * reference.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import java.util.List;

/**
 * 本地从接口获取的圈子类型和次级圈子
 */
public class CircleLocalBean {
    private String circleType;
    private List<TypeCircleBean.ListBean> circleList;

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public List<TypeCircleBean.ListBean> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<TypeCircleBean.ListBean> circleList) {
        this.circleList = circleList;
    }
}
