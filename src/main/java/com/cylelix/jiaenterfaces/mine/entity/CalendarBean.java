package com.cylelix.jiaenterfaces.mine.entity;

/**
 * One day of the sign-in calendar: name is the day of month, state "1" signed in, "0" not.
 */
public class CalendarBean {
    private String name;
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
