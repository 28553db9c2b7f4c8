/*
 * Holds one int, mainFamily, read and written through its getter and setter.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class DeleteFamilyMemberBean {

    private int mainFamily;

    public int getMainFamily() {
        return mainFamily;
    }

    public void setMainFamily(int mainFamily) {
        this.mainFamily = mainFamily;
    }
}
