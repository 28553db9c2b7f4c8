package com.cylelix.jiaenterfaces.mine.entity;

import java.io.Serializable;

public class FamilyLikeBean implements Serializable, Comparable<FamilyLikeBean> {
    private String id;
    private String nameCn;

    /** Picked tags are sorted by id, so they come back in the server's list order whatever the tap order. */
    @Override
    public int compareTo(FamilyLikeBean other) {
        String a = id == null ? "" : id;
        String b = other.id == null ? "" : other.id;
        return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }
}
