/*
 * Pairs a circle type id with its display name through plain accessors. It mirrors CircleType,
 * except that the id field is named circleTypeId.
 */
package com.cylelix.jiaenterfaces.circle.entry;

/**
 * A circle type of the user's circles tab.
 */
public class UserTypeBean {

    private String circleTypeId;
    private String name;

    public String getCircleTypeId() {
        return circleTypeId;
    }

    public void setCircleTypeId(String circleTypeId) {
        this.circleTypeId = circleTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
