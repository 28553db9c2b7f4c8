/*
 * Holds two independent int values with plain accessors; neither is checked or derived from the
 * other, and both read 0 until set.
 */
package com.cylelix.jiaenterfaces.mine.entity;

/**
 * 签到
 */
public class SignInBean {

    private int isSignBefore;
    private int integral;

    public int getIsSignBefore() {
        return isSignBefore;
    }

    public void setIsSignBefore(int isSignBefore) {
        this.isSignBefore = isSignBefore;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
