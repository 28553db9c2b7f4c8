package com.cylelix.jiaenterfaces.chat.entity;

import java.util.List;

/**
 * The extra of a group notification message, parsed with Gson in JiaApplication.
 */
public class GroupAddNotification {
    private List<String> invitedUserIds;
    private int rmType;

    public List<String> getInvitedUserIds() {
        return invitedUserIds;
    }

    public void setInvitedUserIds(List<String> invitedUserIds) {
        this.invitedUserIds = invitedUserIds;
    }

    public int getRmType() {
        return rmType;
    }

    public void setRmType(int rmType) {
        this.rmType = rmType;
    }
}
