/*
 * Wraps one list of GoodBean items, which is null until set, and holds no other state.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class RecommendGoodData {
    private List<GoodBean> list;

    public List<GoodBean> getList() {
        return list;
    }

    public void setList(List<GoodBean> list) {
        this.list = list;
    }
}
