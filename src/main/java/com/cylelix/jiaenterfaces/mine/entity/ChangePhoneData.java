/*
 * Holds a single telephone string, read and written through a plain getter and setter.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class ChangePhoneData {
    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
