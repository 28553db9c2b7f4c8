/*
 * Holds four independent int counters and flags with plain accessors; no method validates or
 * combines them, and each reads 0 until its setter runs.
 */
package com.cylelix.jiaenterfaces.mine.entity;

/**
 * 家庭成长值
 */
public class FamilyValueBean {

    private int isOperationRemind;//是否开启运营提醒
    private int signDayCount;//签到天数
    private int integralCount;//账户积分数
    private int todayIsSign;//今天是否签到

    public int getIsOperationRemind() {
        return isOperationRemind;
    }

    public void setIsOperationRemind(int isOperationRemind) {
        this.isOperationRemind = isOperationRemind;
    }

    /**
     * signDayCount and todayIsSign are stored separately; setting one never updates the other, so
     * callers must keep them consistent.
     */
    public int getSignDayCount() {
        return signDayCount;
    }

    public void setSignDayCount(int signDayCount) {
        this.signDayCount = signDayCount;
    }

    public int getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(int integralCount) {
        this.integralCount = integralCount;
    }

    public int getTodayIsSign() {
        return todayIsSign;
    }

    public void setTodayIsSign(int todayIsSign) {
        this.todayIsSign = todayIsSign;
    }
}
