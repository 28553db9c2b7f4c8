/*
 * Holds the values behind a personal money exchange: four int frequency fields, a double total
 * amount and an int exchange ratio. It has only getters and setters, with no logic or checks.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class ExchangePersonalMoneyBean {
    private int allFrequencyType;

    private int onceFrequencyLessDay;

    private int fiftyFrequencyType;

    private int oneFrequencyType;

    /**
     * A double, so values carry binary floating-point rounding; for example, 0.1 + 0.2 does not
     * equal 0.3 exactly.
     */
    private double totalMoney;

    private int exchangeRatio;//兑换比例

    public int getAllFrequencyType() {
        return allFrequencyType;
    }

    public void setAllFrequencyType(int allFrequencyType) {
        this.allFrequencyType = allFrequencyType;
    }

    public int getOnceFrequencyLessDay() {
        return onceFrequencyLessDay;
    }

    public void setOnceFrequencyLessDay(int onceFrequencyLessDay) {
        this.onceFrequencyLessDay = onceFrequencyLessDay;
    }

    public int getFiftyFrequencyType() {
        return fiftyFrequencyType;
    }

    public void setFiftyFrequencyType(int fiftyFrequencyType) {
        this.fiftyFrequencyType = fiftyFrequencyType;
    }

    public int getOneFrequencyType() {
        return oneFrequencyType;
    }

    public void setOneFrequencyType(int oneFrequencyType) {
        this.oneFrequencyType = oneFrequencyType;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getExchangeRatio() {
        return exchangeRatio;
    }

    public void setExchangeRatio(int exchangeRatio) {
        this.exchangeRatio = exchangeRatio;
    }
}
