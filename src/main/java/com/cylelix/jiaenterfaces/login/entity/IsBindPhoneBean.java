/*
 * Holds one integer flag, isFristLogin, with plain accessors; nothing here interprets it.
 */
package com.cylelix.jiaenterfaces.login.entity;

public class IsBindPhoneBean {
    private int isFristLogin;

    public int getIsFristLogin() {
        return isFristLogin;
    }

    public void setIsFristLogin(int isFristLogin) {
        this.isFristLogin = isFristLogin;
    }
}
