package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class FamilyFansData {
    private List<FamilyFans> list;

    public List<FamilyFans> getList() {
        return list;
    }

    public void setList(List<FamilyFans> list) {
        this.list = list;
    }

    public static class FamilyFans {
    }
}
