/*
 * Holds a single nameCn string with a getter and setter.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class LikeListItem {
    private String nameCn;

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }
}
