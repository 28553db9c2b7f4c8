/*
 * Holds a circle's join settings: an id, an int verification flag, the question and its expected
 * answer, isUpdateMoney and the price as a double. The accessors store and return values
 * unchanged.
 */
package com.cylelix.jiaenterfaces.circle.entry;

/**
 * How a circle is joined: verification mode, question and price.
 */
public class CircleWayBean {

    private String id;
    private int isVerification;
    private String problem;
    private String answer;
    /**
     * Unlike the int isVerification, isUpdateMoney is a boxed Integer, so it stays null when never
     * set, and unboxing that null into an int throws NullPointerException.
     */
    private Integer isUpdateMoney;
    private double money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsVerification() {
        return isVerification;
    }

    public void setIsVerification(int isVerification) {
        this.isVerification = isVerification;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getIsUpdateMoney() {
        return isUpdateMoney;
    }

    public void setIsUpdateMoney(Integer isUpdateMoney) {
        this.isUpdateMoney = isUpdateMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
