/*
 * Holds one family record: ids, names, description, image URLs, province/city/county/street
 * location data, counters, status ints, a score and a list of FamilyLikeBean items. getName is the
 * only accessor with logic: it falls back to familyName when name is empty. The record implements
 * Parcelable. writeToParcel writes 33 values in a fixed order, and the protected Parcel
 * constructor reads the same 33 back in that order; CREATOR uses that constructor for Android.
 * Adding, removing or reordering a field means changing both methods in the same position, or
 * every later field is read from the wrong slot.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyBean implements Parcelable {

    public static final String FAMILY_BEAN = "family";

    /**
     * Selection flag; it travels through the Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isChecked;

    private String id;

    private String name;

    private String url;

    private String provinceId;

    private String cityId;

    private String description;

    private int isOpen;

    private String createUserId;

    private int status;

    /**
     * Kept as a String while createTime is a long, so the two are parcelled with writeString and
     * writeLong; a type change here must also change both parcel methods.
     */
    private String updateTime;

    private long createTime;

    private int dynamicNum;

    private String familyId;

    private String cityName;
    private String provinceName;
    private String backUrl;
    private int memberNum;
    private int businessType;
    private String familyName;
    private String familyTypeId;
    private String familyTypeName;
    private String rmId;
    private String mainFamily;  //是否设置为主家庭

    private String areaName;//县名称
    private String streetName;//街道名称
    private String areaId;//县id
    private String streetId;//街道id

    private String longitudeLatitude;
    private String location;
    private String detailedAddress;
    private int totalScore;//家的评分

    /**
     * Parcelled with writeList/readList rather than a typed list, so reading needs the
     * FamilyLikeBean class loader.
     */
    private List<FamilyLikeBean> likeList;





    /**
     * Leaves every field at its default value: null strings and list, zero numbers and false for
     * isChecked.
     */
    public FamilyBean() {
    }


    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getLongitudeLatitude() {
        return longitudeLatitude;
    }

    public void setLongitudeLatitude(String longitudeLatitude) {
        this.longitudeLatitude = longitudeLatitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getFamilyTypeName() {
        return familyTypeName;
    }

    public void setFamilyTypeName(String familyTypeName) {
        this.familyTypeName = familyTypeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns name unless it is null or empty, and otherwise returns familyName. For example, name
     * "" and familyName "Li" gives "Li"; name "Home" gives "Home" whatever familyName holds.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? familyName : name;
    }

    /**
     * Setting an empty or null name doesn't clear the displayed name, because getName then returns
     * familyName.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Returns the raw field, without the fallback that getName applies.
     */
    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyTypeId() {
        return familyTypeId;
    }

    public void setFamilyTypeId(String familyTypeId) {
        this.familyTypeId = familyTypeId;
    }

    public String getRmId() {
        return rmId;
    }

    public void setRmId(String rmId) {
        this.rmId = rmId;
    }


    public String getMainFamily() {
        return mainFamily;
    }

    public void setMainFamily(String mainFamily) {
        this.mainFamily = mainFamily;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<FamilyLikeBean> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<FamilyLikeBean> likeList) {
        this.likeList = likeList;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A boolean has no direct write call here, so it is stored as a byte that the constructor
        // turns back with readByte() != 0.
        parcel.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        parcel.writeString(this.id);
        // Writes the raw name field, not getName(), so the fallback is applied again after
        // unparcelling rather than being stored in the Parcel.
        parcel.writeString(this.name);
        parcel.writeString(this.url);
        parcel.writeString(this.provinceId);
        parcel.writeString(this.cityId);
        parcel.writeString(this.description);
        parcel.writeInt(this.isOpen);
        parcel.writeString(this.createUserId);
        parcel.writeInt(this.status);
        parcel.writeString(this.updateTime);
        // createTime is the only long in the sequence; the constructor must read it with readLong
        // at the same position.
        parcel.writeLong(this.createTime);
        parcel.writeInt(this.dynamicNum);
        parcel.writeString(this.familyId);
        parcel.writeString(this.cityName);
        parcel.writeString(this.provinceName);
        parcel.writeString(this.backUrl);
        parcel.writeInt(this.memberNum);
        parcel.writeInt(this.businessType);
        parcel.writeString(this.familyName);
        parcel.writeString(this.familyTypeId);
        parcel.writeString(this.familyTypeName);
        parcel.writeString(this.rmId);
        parcel.writeString(this.mainFamily);
        parcel.writeString(this.areaName);
        parcel.writeString(this.streetName);
        parcel.writeString(this.areaId);
        parcel.writeString(this.streetId);
        parcel.writeString(this.longitudeLatitude);
        parcel.writeString(this.location);
        parcel.writeString(this.detailedAddress);
        parcel.writeInt(this.totalScore);
        // Written last, so the constructor reads it last, after totalScore.
        parcel.writeList(this.likeList);
    }

    /**
     * Mirrors writeToParcel one value at a time; each read must use the same type and position as
     * the matching write.
     */
    protected FamilyBean(Parcel parcel) {
        this.isChecked = parcel.readByte() != 0;
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.url = parcel.readString();
        this.provinceId = parcel.readString();
        this.cityId = parcel.readString();
        this.description = parcel.readString();
        this.isOpen = parcel.readInt();
        this.createUserId = parcel.readString();
        this.status = parcel.readInt();
        this.updateTime = parcel.readString();
        this.createTime = parcel.readLong();
        this.dynamicNum = parcel.readInt();
        this.familyId = parcel.readString();
        this.cityName = parcel.readString();
        this.provinceName = parcel.readString();
        this.backUrl = parcel.readString();
        this.memberNum = parcel.readInt();
        this.businessType = parcel.readInt();
        this.familyName = parcel.readString();
        this.familyTypeId = parcel.readString();
        this.familyTypeName = parcel.readString();
        this.rmId = parcel.readString();
        this.mainFamily = parcel.readString();
        this.areaName = parcel.readString();
        this.streetName = parcel.readString();
        this.areaId = parcel.readString();
        this.streetId = parcel.readString();
        this.longitudeLatitude = parcel.readString();
        this.location = parcel.readString();
        this.detailedAddress = parcel.readString();
        this.totalScore = parcel.readInt();
        // A new list is always assigned before reading, so an unparcelled instance's likeList is
        // never the sender's list object.
        this.likeList = new ArrayList<FamilyLikeBean>();
        // The FamilyLikeBean class loader lets readList rebuild the element type.
        parcel.readList(this.likeList, FamilyLikeBean.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild a FamilyBean or an array of them from a Parcel.
     */
    public static final Creator<FamilyBean> CREATOR = new Creator<FamilyBean>() {
        @Override
        public FamilyBean createFromParcel(Parcel source) {
            return new FamilyBean(source);
        }

        @Override
        public FamilyBean[] newArray(int size) {
            return new FamilyBean[size];
        }
    };
}
