/*
 * Holds two int counters, memberViolation and memberIllegle, each with a plain getter and setter.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class FamilyIllegleBean {

    private int memberViolation;
    private int memberIllegle;

    public int getMemberViolation() {
        return memberViolation;
    }

    public void setMemberViolation(int memberViolation) {
        this.memberViolation = memberViolation;
    }

    public int getMemberIllegle() {
        return memberIllegle;
    }

    public void setMemberIllegle(int memberIllegle) {
        this.memberIllegle = memberIllegle;
    }
}
