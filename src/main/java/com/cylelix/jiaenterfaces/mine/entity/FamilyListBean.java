/*
 * Wraps a list of FamilyBean; getList returns the stored reference, or null before setList runs.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

/**
 * 我的家庭
 */
public class FamilyListBean {

    private List<FamilyBean> list;

    public List<FamilyBean> getList() {
        return list;
    }

    public void setList(List<FamilyBean> list) {
        this.list = list;
    }
}
