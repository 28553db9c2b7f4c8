/*
 * Represents one person in the contact, friend-request and group-member lists, carrying profile,
 * relation and privacy fields. It can pass between Android components as a Parcelable, where the
 * protected constructor reads fields in exactly the order writeToParcel writes them. It also plugs
 * into the indexable list library, which groups and sorts entries by the display name from
 * getFriendRemark. The isChecked selection flag lives only in memory.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import me.yokeyword.indexablerv.IndexableEntity;

public class FriendBean implements IndexableEntity, Parcelable {
    private int dontLookAtHim;
    private int dontLookAtMe;
    private String portraitUrl;
    private String nickName;
    private String prefixImgUrl;
    private int focus;
    private int isFriend;
    private int inBlackList;
    private String userId;
    private String mainFamilyName;
    private String mainFamilyId;
    private String cellphone;
    private String id;
    private String friendRemark;
    private int attestType;

    /**
     * UI selection state only; it is not written to the parcel, so a copy rebuilt from a Parcel
     * always starts unchecked.
     */
    private boolean isChecked;

    public FriendBean() {
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Used by the platform to rebuild instances from a Parcel through the protected constructor;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<FriendBean> CREATOR = new Creator<FriendBean>() {
        @Override
        public FriendBean createFromParcel(Parcel in) {
            return new FriendBean(in);
        }

        @Override
        public FriendBean[] newArray(int size) {
            return new FriendBean[size];
        }
    };

    public int getDontLookAtHim() {
        return dontLookAtHim;
    }

    public void setDontLookAtHim(int dontLookAtHim) {
        this.dontLookAtHim = dontLookAtHim;
    }

    public int getDontLookAtMe() {
        return dontLookAtMe;
    }

    public void setDontLookAtMe(int dontLookAtMe) {
        this.dontLookAtMe = dontLookAtMe;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns this so calls can be chained, for example new
     * FriendBean().setNickName(name).setFocus(1); setFocus does the same.
     */
    public FriendBean setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getPrefixImgUrl() {
        return prefixImgUrl;
    }

    public void setPrefixImgUrl(String prefixImgUrl) {
        this.prefixImgUrl = prefixImgUrl;
    }

    public int getFocus() {
        return focus;
    }

    public FriendBean setFocus(int focus) {
        this.focus = focus;
        return this;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(int inBlackList) {
        this.inBlackList = inBlackList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMainFamilyName() {
        return mainFamilyName;
    }

    public void setMainFamilyName(String mainFamilyName) {
        this.mainFamilyName = mainFamilyName;
    }

    public String getMainFamilyId() {
        return mainFamilyId;
    }

    public void setMainFamilyId(String mainFamilyId) {
        this.mainFamilyId = mainFamilyId;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * Passing any flag, even false, returns the stored remark as is, possibly null or empty. A
     * call with no arguments binds to the no-argument overload instead. An explicit null or empty
     * array reaches this body and falls back to the nickname like that overload.
     */
    public String getFriendRemark(boolean... otherRemark) {
        if (otherRemark != null && otherRemark.length > 0) {
            return friendRemark;
        }
        return TextUtils.isEmpty(friendRemark) ? nickName : friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    /**
     * Display name: the remark when it is non-empty, otherwise the nickname. For example, remark
     * "" and nickname "Amy" gives "Amy"; with a null nickname the result is null.
     */
    public String getFriendRemark() {
        return TextUtils.isEmpty(friendRemark) ? nickName : friendRemark;
    }

    public int getAttestType() {
        return attestType;
    }

    public void setAttestType(int attestType) {
        this.attestType = attestType;
    }

    /**
     * Reads the fields in the same sequence writeToParcel writes them; adding, removing or
     * reordering a field on one side without the other shifts every later value.
     */
    protected FriendBean(Parcel in) {
        dontLookAtHim = in.readInt();
        dontLookAtMe = in.readInt();
        portraitUrl = in.readString();
        nickName = in.readString();
        prefixImgUrl = in.readString();
        focus = in.readInt();
        isFriend = in.readInt();
        inBlackList = in.readInt();
        userId = in.readString();
        mainFamilyName = in.readString();
        mainFamilyId = in.readString();
        cellphone = in.readString();
        id = in.readString();
        friendRemark = in.readString();
        attestType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dontLookAtHim);
        dest.writeInt(dontLookAtMe);
        dest.writeString(portraitUrl);
        dest.writeString(nickName);
        dest.writeString(prefixImgUrl);
        dest.writeInt(focus);
        dest.writeInt(isFriend);
        dest.writeInt(inBlackList);
        dest.writeString(userId);
        dest.writeString(mainFamilyName);
        dest.writeString(mainFamilyId);
        dest.writeString(cellphone);
        dest.writeString(id);
        dest.writeString(friendRemark);
        dest.writeInt(attestType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public String getFieldIndexBy() {
        return getFriendRemark();
    }

    @Override
    public void setFieldIndexBy(String indexField) {

    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }
}
