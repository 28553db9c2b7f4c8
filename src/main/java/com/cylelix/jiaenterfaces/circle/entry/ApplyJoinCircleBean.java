package com.cylelix.jiaenterfaces.circle.entry;

/**
 * Answer to a circle join request: action 0 or 1 and the circle it concerns.
 */
public class ApplyJoinCircleBean {

    private int action;
    private String circleId;
    private String circleName;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
}
