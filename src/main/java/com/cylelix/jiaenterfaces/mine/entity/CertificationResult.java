/*
 * Carries a certification result in a Parcel: a status, phone number, type, user name, VIP level
 * and a list of field records. writeToParcel writes these values in a fixed order, and the
 * protected constructor reads them back in that same order. The nested FieldListBean works the
 * same way for its four string ids, and the outer class writes and reads that list with
 * writeTypedList and readTypedList. Any field added or moved must change both the write side and
 * the read side identically, or the later values are read into the wrong fields.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CertificationResult implements Parcelable {

    private int typeStatus;

    private String cellphone;

    private int type;

    private String userName;
    private int vipLevel;

    private List<FieldListBean> fieldList;

    /**
     * Reads the values in exactly the order writeToParcel writes them: int, string, int, string,
     * int, then the typed list.
     */
    protected CertificationResult(Parcel in) {
        typeStatus = in.readInt();
        cellphone = in.readString();
        type = in.readInt();
        userName = in.readString();
        vipLevel = in.readInt();
        // The field is always null at this point in a constructor, so an empty list is always
        // created here for readTypedList to fill.
        if (fieldList == null) {
            fieldList = new ArrayList<>();
        }
        // Uses FieldListBean.CREATOR to rebuild each element that writeTypedList wrote.
        in.readTypedList(fieldList, FieldListBean.CREATOR);
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<CertificationResult> CREATOR = new Creator<CertificationResult>() {
        @Override
        public CertificationResult createFromParcel(Parcel in) {
            return new CertificationResult(in);
        }

        @Override
        public CertificationResult[] newArray(int size) {
            return new CertificationResult[size];
        }
    };

    public int getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(int typeStatus) {
        this.typeStatus = typeStatus;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public List<FieldListBean> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FieldListBean> fieldList) {
        this.fieldList = fieldList;
    }

    /**
     * One field record of the result, holding four string ids; it parcels itself so it can travel
     * inside the outer class's typed list.
     */
    public static class FieldListBean implements Parcelable {
        private String id;

        private String fieldId;

        private String userId;

        private String userAttestId;

        /**
         * Reads the four strings in the same order writeToParcel writes them.
         */
        protected FieldListBean(Parcel in) {
            id = in.readString();
            fieldId = in.readString();
            userId = in.readString();
            userAttestId = in.readString();
        }

        public static final Creator<FieldListBean> CREATOR = new Creator<FieldListBean>() {
            @Override
            public FieldListBean createFromParcel(Parcel in) {
                return new FieldListBean(in);
            }

            @Override
            public FieldListBean[] newArray(int size) {
                return new FieldListBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFieldId() {
            return fieldId;
        }

        public void setFieldId(String fieldId) {
            this.fieldId = fieldId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserAttestId() {
            return userAttestId;
        }

        public void setUserAttestId(String userAttestId) {
            this.userAttestId = userAttestId;
        }

        /**
         * Returns 0 because the object holds no special contents such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(fieldId);
            parcel.writeString(userId);
            parcel.writeString(userAttestId);
        }
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the format the Parcel constructor reads; the two must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(typeStatus);
        parcel.writeString(cellphone);
        parcel.writeInt(type);
        parcel.writeString(userName);
        parcel.writeInt(vipLevel);
        parcel.writeTypedList(fieldList);
    }
}
