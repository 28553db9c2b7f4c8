/*
 * Holds one postal contact entry: id, name, phone, four address levels from province down to town,
 * a detailed address line and an int isDefault. It implements Parcelable so an entry can be handed
 * between Android components; the Parcel constructor and writeToParcel must list the eight strings
 * and the final int in the same order, or every field after a mismatch is misread.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegrationAddr implements Parcelable {
    private String id;
    private String name;
    private String cellphone;
    private String province;
    private String city;
    private String area;
    private String town;
    private String detailsAddress;
    /**
     * An int rather than a boolean; it is written with writeInt and read with readInt, so its
     * position must match in both Parcel methods.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }

    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public IntegrationAddr() {
    }

    /**
     * Mirrors writeToParcel field by field; reading a string where an int was written, or the
     * reverse, shifts every later field.
     */
    protected IntegrationAddr(Parcel in) {
        id = in.readString();
        name = in.readString();
        cellphone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        town = in.readString();
        detailsAddress = in.readString();
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cellphone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(town);
        dest.writeString(detailsAddress);
        dest.writeInt(isDefault);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds only strings and one int, no file descriptors.
        return 0;
    }

    /**
     * Android finds this factory by the field name CREATOR; newArray gives an array of the
     * requested size filled with nulls.
     */
    public static final Creator<IntegrationAddr> CREATOR = new Creator<IntegrationAddr>() {
        @Override
        public IntegrationAddr createFromParcel(Parcel in) {
            return new IntegrationAddr(in);
        }

        @Override
        public IntegrationAddr[] newArray(int size) {
            return new IntegrationAddr[size];
        }
    };
}
