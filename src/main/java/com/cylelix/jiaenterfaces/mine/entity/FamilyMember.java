/*
 * Holds one family member's ids, two name fields and portrait URL, and implements Parcelable so a
 * member can be passed between Android components. The Parcel constructor and writeToParcel must
 * handle the same five strings in the same order; adding a field means adding it at the same
 * position in both, or every later field is read into the wrong slot.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyMember implements Parcelable {
    private String id;
    private String userId;
    private String nickName;
    private String nick;
    private String portraitUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public FamilyMember() {
    }

    /**
     * Reads in the exact order writeToParcel writes: id, userId, nickName, nick, portraitUrl; a
     * null string that was written is read back as null.
     */
    protected FamilyMember(Parcel in) {
        id = in.readString();
        userId = in.readString();
        nickName = in.readString();
        nick = in.readString();
        portraitUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(nick);
        dest.writeString(portraitUrl);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which holds here since only strings are
        // written.
        return 0;
    }

    /**
     * Android finds this factory by the static field name CREATOR when rebuilding members;
     * newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<FamilyMember> CREATOR = new Creator<FamilyMember>() {
        @Override
        public FamilyMember createFromParcel(Parcel in) {
            return new FamilyMember(in);
        }

        @Override
        public FamilyMember[] newArray(int size) {
            return new FamilyMember[size];
        }
    };
}
