/*
 * Wraps a list of CollectionBean entries; the list is null until set.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * The user's collected activities.
 */
public class CollectionData {

    private List<CollectionBean> list;

    public List<CollectionBean> getList() {
        return list;
    }

    public void setList(List<CollectionBean> list) {
        this.list = list;
    }
}
