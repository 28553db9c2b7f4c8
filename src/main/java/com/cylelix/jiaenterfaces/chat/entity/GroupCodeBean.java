/*
 * Carries the contents of a group QR code: the group id, the inviting user's id and name, the
 * group name and picture, and an expiry time. It is Parcelable so it can be passed between
 * screens, writing and reading its six fields in a fixed order.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群二维码对应实体类
 */
public class GroupCodeBean implements Parcelable {
    private String groupId;
    private String inviteUserId;
    private String groupName;
    private String inviteUserName;
    private String groupPortail;
    /**
     * Boxed Long so it can be null before it is set; writeToParcel decides how null survives a
     * parcel round trip.
     */
    private Long expireDate;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public String getGroupPortail() {
        return groupPortail;
    }

    public void setGroupPortail(String groupPortail) {
        this.groupPortail = groupPortail;
    }

    public Long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Long expireDate) {
        this.expireDate = expireDate;
    }

    public static final Creator<GroupCodeBean> CREATOR = new Creator<GroupCodeBean>() {
        @Override
        public GroupCodeBean createFromParcel(Parcel in) {
            return new GroupCodeBean(in);
        }

        @Override
        public GroupCodeBean[] newArray(int size) {
            return new GroupCodeBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(inviteUserId);
        dest.writeString(groupName);
        dest.writeString(inviteUserName);
        dest.writeString(groupPortail);
        // A null Long cannot be written as a long, so null is written as 0L. Reading it back
        // yields 0 rather than null, so a restored bean never has a null expiry.
        dest.writeLong(expireDate == null ? 0L : expireDate);
    }

    public GroupCodeBean() {
    }

    protected GroupCodeBean(Parcel in) {
        groupId = in.readString();
        inviteUserId = in.readString();
        groupName = in.readString();
        inviteUserName = in.readString();
        groupPortail = in.readString();
        // Autoboxes the long read from the parcel; the read order must mirror writeToParcel field
        // by field.
        expireDate = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
