/*
 * Carries one user's login result: account and profile fields, family details, and values named
 * rongCloudToken and rongAppKey, all behind plain getters and setters. It implements Parcelable so
 * an instance can be passed between Android components: writeToParcel flattens the fields into a
 * Parcel, and the protected Parcel constructor, reached through CREATOR, reads them back. The
 * write order and the read order form one contract, and both differ from the field declaration
 * order. Integer fields hold codes whose meanings this class does not define.
 */
package com.cylelix.jiaenterfaces.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginData implements Parcelable {

    /**
     * Same name and int type as the flag in IsBindPhoneBean and WXLoginBean, though it is written
     * near the end of the parcel.
     */
    private int isFristLogin;
    private String familyId;
    private String familyName;
    private String familyManagerUserId;
    private int familyLevel;
    private int familyValue;
    private int familyType;
    /**
     * String fields may be null; writeString and readString carry a null through the parcel as
     * null.
     */
    private String userId;
    private String rongCloudToken;
    private String userName;
    private String userUniqueAccount;
    private int userState;
    private String nickName;
    private String portraitUrl;
    private String telephone;
    private String interCode;
    private int sex;
    private String birthday;
    private String rongAppKey;
    private int isOpen;
    private int isHavePwd;
    private String wxNumber;
    private String familyAvatarUrl;
    private int userType;
    private int attestType;

    public int getIsFristLogin() {
        return isFristLogin;
    }

    public void setIsFristLogin(int isFristLogin) {
        this.isFristLogin = isFristLogin;
    }

    public int getAttestType() {
        return attestType;
    }

    public void setAttestType(int attestType) {
        this.attestType = attestType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsHavePwd() {
        return isHavePwd;
    }

    public void setIsHavePwd(int isHavePwd) {
        this.isHavePwd = isHavePwd;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    public String getFamilyAvatarUrl() {
        return familyAvatarUrl;
    }

    public void setFamilyAvatarUrl(String familyAvatarUrl) {
        this.familyAvatarUrl = familyAvatarUrl;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyManagerUserId() {
        return familyManagerUserId;
    }

    public void setFamilyManagerUserId(String familyManagerUserId) {
        this.familyManagerUserId = familyManagerUserId;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public String getRongAppKey() {
        return rongAppKey;
    }

    public void setRongAppKey(String rongAppKey) {
        this.rongAppKey = rongAppKey;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getInterCode() {
        return interCode;
    }

    public void setInterCode(String interCode) {
        this.interCode = interCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public int getFamilyLevel() {
        return familyLevel;
    }

    public void setFamilyLevel(int familyLevel) {
        this.familyLevel = familyLevel;
    }

    public int getFamilyValue() {
        return familyValue;
    }

    public void setFamilyValue(int familyValue) {
        this.familyValue = familyValue;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getFamilyType() {
        return familyType;
    }

    public void setFamilyType(int familyType) {
        this.familyType = familyType;
    }

    public String getUserUniqueAccount() {
        return userUniqueAccount;
    }

    public void setUserUniqueAccount(String userUniqueAccount) {
        this.userUniqueAccount = userUniqueAccount;
    }

    /**
     * Zero means the parcel holds no file descriptors, which fits since every field is a String or
     * an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 25 fields in a fixed order; a new field must be written here and read at the same
     * position in the Parcel constructor, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.familyId);
        dest.writeString(this.familyName);
        dest.writeString(this.familyManagerUserId);
        // Ints and Strings are interleaved, so shifting one write by a slot makes later reads take
        // mismatched data.
        dest.writeInt(this.userState);
        dest.writeString(this.rongAppKey);
        dest.writeString(this.telephone);
        dest.writeString(this.interCode);
        dest.writeString(this.userId);
        dest.writeString(this.rongCloudToken);
        dest.writeString(this.userName);
        dest.writeString(this.nickName);
        dest.writeString(this.portraitUrl);
        dest.writeInt(this.isOpen);
        dest.writeInt(this.isHavePwd);
        dest.writeString(this.wxNumber);
        dest.writeString(this.familyAvatarUrl);
        dest.writeInt(this.userType);
        dest.writeInt(this.attestType);
        dest.writeInt(this.familyLevel);
        dest.writeInt(this.familyValue);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeInt(this.familyType);
        // isFristLogin is declared first but travels second to last; its slot here must match the
        // readInt in the constructor.
        dest.writeInt(this.isFristLogin);
        dest.writeString(this.userUniqueAccount);
    }

    /**
     * Leaves every String null and every int 0 until setters fill them.
     */
    public LoginData() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: familyId first, userUniqueAccount last.
     */
    protected LoginData(Parcel in) {
        this.familyId = in.readString();
        this.familyName = in.readString();
        this.familyManagerUserId = in.readString();
        this.userState = in.readInt();
        this.rongAppKey = in.readString();
        this.telephone = in.readString();
        this.interCode = in.readString();
        this.userId = in.readString();
        this.rongCloudToken = in.readString();
        this.userName = in.readString();
        this.nickName = in.readString();
        this.portraitUrl = in.readString();
        this.isOpen = in.readInt();
        this.isHavePwd = in.readInt();
        this.wxNumber = in.readString();
        this.familyAvatarUrl = in.readString();
        this.userType = in.readInt();
        this.attestType = in.readInt();
        this.familyLevel = in.readInt();
        this.familyValue = in.readInt();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.familyType = in.readInt();
        this.isFristLogin = in.readInt();
        this.userUniqueAccount = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<LoginData> CREATOR = new Creator<LoginData>() {
        @Override
        public LoginData createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the read order lives in one place.
            return new LoginData(source);
        }

        @Override
        public LoginData[] newArray(int size) {
            // Elements of the new array start as null.
            return new LoginData[size];
        }
    };
}
