/*
 * Holds three int values with plain accessors and no logic; each reads 0 until set.
 */
package com.cylelix.jiaenterfaces.mine.entity;

/**
 * 礼包分享兑换接口
 */
public class GiftPackage {

    private int allExchangeFrequency;
    private int fiftyExchangeFrequency;
    private int increaseIntegral;

    public int getAllExchangeFrequency() {
        return allExchangeFrequency;
    }

    public void setAllExchangeFrequency(int allExchangeFrequency) {
        this.allExchangeFrequency = allExchangeFrequency;
    }

    /**
     * Nothing here checks fiftyExchangeFrequency against allExchangeFrequency; any int, including
     * a negative one, is stored as given.
     */
    public int getFiftyExchangeFrequency() {
        return fiftyExchangeFrequency;
    }

    public void setFiftyExchangeFrequency(int fiftyExchangeFrequency) {
        this.fiftyExchangeFrequency = fiftyExchangeFrequency;
    }

    public int getIncreaseIntegral() {
        return increaseIntegral;
    }

    public void setIncreaseIntegral(int increaseIntegral) {
        this.increaseIntegral = increaseIntegral;
    }
}
