package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class FocusFamilyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
    }
}
