/*
 * Holds an integer isFristLogin flag and a thrSession string, each with a plain getter and setter;
 * nothing here interprets either value.
 */
package com.cylelix.jiaenterfaces.login.entity;

public class WXLoginBean {
    private int isFristLogin;

    private String thrSession;

    public int getIsFristLogin() {
        return isFristLogin;
    }

    public void setIsFristLogin(int isFristLogin) {
        this.isFristLogin = isFristLogin;
    }

    public String getThrSession() {
        return thrSession;
    }

    public void setThrSession(String thrSession) {
        this.thrSession = thrSession;
    }
}
