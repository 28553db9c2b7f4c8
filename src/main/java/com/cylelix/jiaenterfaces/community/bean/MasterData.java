/*
 * Holds one list of Master entries; the list stays null until setList stores a reference.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A page of masters.
 */
public class MasterData {

    private List<Master> list;

    public List<Master> getList() {
        return list;
    }

    public void setList(List<Master> list) {
        this.list = list;
    }
}
