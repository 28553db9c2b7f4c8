/*
 * Describes one master record with text, flag and time fields and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR when Android rebuilds an instance, reads them back in that
 * same sequence. The other members are plain accessors that store and return fields without
 * checks.
 */
package com.cylelix.jiaenterfaces.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Master implements Parcelable {

    private String id;
    private String userId;
    private String masterTitle;
    private String nameCn;
    private String webUrl;
    private String resourceId;
    private int isPublish;
    private int topping;
    /**
     * Declared as Object and left out of the parcel: neither writeToParcel nor the Parcel
     * constructor touches it, so a Master rebuilt from a Parcel has toppingTime null whatever the
     * sender held.
     */
    private Object toppingTime;
    private String industryId;
    private String portraitUrl;
    private String logo;
    private String nameEn;
    private String masterEnTitle;
    private String description;
    private int status;
    private int serialNumber;
    private long updateTime;
    private long createTime;
    private String remark;
    private int masterType;

    /**
     * The no-argument constructor leaves every String and the Object field null and every numeric
     * field 0, for code that fills the instance through setters.
     */
    public Master() {
    }

    /**
     * Reads values by position, so the sequence must match writeToParcel exactly: six strings, two
     * ints, six strings, two ints, two longs, one string, one int. A Parcel keeps no field names,
     * so a reordered or missing read shifts every later value; for example, reading status before
     * description would misread all the data that follows.
     */
    protected Master(Parcel in) {
        id = in.readString();
        userId = in.readString();
        masterTitle = in.readString();
        nameCn = in.readString();
        webUrl = in.readString();
        resourceId = in.readString();
        isPublish = in.readInt();
        topping = in.readInt();

        // Reading goes on with industryId right after topping because toppingTime has no slot in
        // the parcel.
        industryId = in.readString();
        portraitUrl = in.readString();
        logo = in.readString();
        nameEn = in.readString();
        masterEnTitle = in.readString();
        description = in.readString();
        status = in.readInt();
        serialNumber = in.readInt();
        updateTime = in.readLong();
        createTime = in.readLong();
        remark = in.readString();
        masterType = in.readInt();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects;
     * createFromParcel hands off to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<Master> CREATOR = new Creator<Master>() {
        @Override
        public Master createFromParcel(Parcel in) {
            return new Master(in);
        }

        @Override
        public Master[] newArray(int size) {
            return new Master[size];
        }
    };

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

    public String getMasterTitle() {
        return masterTitle;
    }

    public void setMasterTitle(String masterTitle) {
        this.masterTitle = masterTitle;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }

    public int getTopping() {
        return topping;
    }

    public void setTopping(int topping) {
        this.topping = topping;
    }

    public Object getToppingTime() {
        return toppingTime;
    }

    public void setToppingTime(Object toppingTime) {
        this.toppingTime = toppingTime;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getMasterEnTitle() {
        return masterEnTitle;
    }

    public void setMasterEnTitle(String masterEnTitle) {
        this.masterEnTitle = masterEnTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMasterType() {
        return masterType;
    }

    public void setMasterType(int masterType) {
        this.masterType = masterType;
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same sequence the Parcel constructor reads. Adding a field means inserting the
     * matching write and read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(userId);
        parcel.writeString(masterTitle);
        parcel.writeString(nameCn);
        parcel.writeString(webUrl);
        parcel.writeString(resourceId);
        // Each typed write must be read back with the same type: an int written here but read with
        // readLong would also consume part of the next value and misalign everything after it.
        parcel.writeInt(isPublish);
        parcel.writeInt(topping);
        parcel.writeString(industryId);
        parcel.writeString(portraitUrl);
        parcel.writeString(logo);
        parcel.writeString(nameEn);
        parcel.writeString(masterEnTitle);
        parcel.writeString(description);
        parcel.writeInt(status);
        parcel.writeInt(serialNumber);
        parcel.writeLong(updateTime);
        parcel.writeLong(createTime);
        parcel.writeString(remark);
        parcel.writeInt(masterType);
    }
}
