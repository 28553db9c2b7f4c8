/*
 * Holds a total count and a list of FamilyBean items. total is stored separately, and this class
 * does not keep it equal to list.size().
 */
package com.cylelix.jiaenterfaces.face.entity;

import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import java.util.List;

public class MyPublishBean {
    private int total;
    private List<FamilyBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FamilyBean> getList() {
        return list;
    }

    public void setList(List<FamilyBean> list) {
        this.list = list;
    }
}
