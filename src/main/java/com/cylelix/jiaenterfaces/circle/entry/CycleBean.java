/*
 * Wraps a list of circles. Each ListBean entry carries a circle's ids, names, counts, price and
 * several int flags. Only ListBean implements Parcelable, so a single circle can go into an Intent
 * or Bundle but the outer wrapper cannot. Writing goes through writeToParcel, and reading goes
 * through CREATOR, which calls the Parcel constructor. Both walk the twenty-five fields in one
 * fixed order, and that order is the entire wire format. Because the Parcel holds no field names,
 * adding, removing or reordering a field means changing both methods the same way.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A list of circles.
 */
public class CycleBean {

    /**
     * The list is whatever was set, so getList may return null; SelectCircleActivity checks for
     * that before using it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {

        private String id;
        private String name;
        private String url;
        private String rmId;
        private String introduction;
        private String createUserId;
        private String createUserName;
        private long createTime;
        private String circleTypeId;
        private String circleTypeName;
        private int members;
        private int towntalks;
        private int dynamics;
        private int status;
        private int category;
        private int attestType;
        private int isCharge;
        /**
         * money is a double, parceled with writeDouble and readDouble, so the value survives the
         * round trip unchanged.
         */
        private double money;
        /**
         * dueDate is a string, unlike the long createTime, and no parsing happens here.
         */
        private String dueDate;
        private int isjoin;
        private int isRead;
        private int isVerification;
        private int approvalType;
        private int approvalStatus;
        private String approvalReason;

        /**
         * The no-argument constructor leaves every field at its default (null, 0 or 0.0), so a new
         * instance has no id until setId is called.
         */
        public ListBean() {
        }

        /**
         * Rebuilds a circle by reading values in exactly the order writeToParcel wrote them. Each
         * read must also match the type of its write. For example, createTime is the eighth value,
         * a long read between createUserName and circleTypeId; reading it with readInt would
         * misalign every field after it.
         */
        protected ListBean(Parcel in) {
            // Parcel strings written as null come back as null, so a missing id or name stays null
            // after the round trip rather than becoming an empty string.
            id = in.readString();
            name = in.readString();
            url = in.readString();
            rmId = in.readString();
            introduction = in.readString();
            createUserId = in.readString();
            createUserName = in.readString();
            createTime = in.readLong();
            circleTypeId = in.readString();
            circleTypeName = in.readString();
            members = in.readInt();
            towntalks = in.readInt();
            dynamics = in.readInt();
            status = in.readInt();
            category = in.readInt();
            attestType = in.readInt();
            isCharge = in.readInt();
            // money sits between isCharge and dueDate in both methods, and it is the only double
            // in the sequence.
            money = in.readDouble();
            dueDate = in.readString();
            isjoin = in.readInt();
            isRead = in.readInt();
            isVerification = in.readInt();
            approvalType = in.readInt();
            approvalStatus = in.readInt();
            // approvalReason is the last value in both methods, so a new field appended after it
            // must be added at the end of both.
            approvalReason = in.readString();
        }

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRmId() {
            return rmId;
        }

        public void setRmId(String rmId) {
            this.rmId = rmId;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCircleTypeId() {
            return circleTypeId;
        }

        public void setCircleTypeId(String circleTypeId) {
            this.circleTypeId = circleTypeId;
        }

        public String getCircleTypeName() {
            return circleTypeName;
        }

        public void setCircleTypeName(String circleTypeName) {
            this.circleTypeName = circleTypeName;
        }

        public int getMembers() {
            return members;
        }

        public void setMembers(int members) {
            this.members = members;
        }

        public int getTowntalks() {
            return towntalks;
        }

        public void setTowntalks(int towntalks) {
            this.towntalks = towntalks;
        }

        public int getDynamics() {
            return dynamics;
        }

        public void setDynamics(int dynamics) {
            this.dynamics = dynamics;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getAttestType() {
            return attestType;
        }

        public void setAttestType(int attestType) {
            this.attestType = attestType;
        }

        public int getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(int isCharge) {
            this.isCharge = isCharge;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getDueDate() {
            return dueDate;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public int getIsjoin() {
            return isjoin;
        }

        public void setIsjoin(int isjoin) {
            this.isjoin = isjoin;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getIsVerification() {
            return isVerification;
        }

        public void setIsVerification(int isVerification) {
            this.isVerification = isVerification;
        }

        public int getApprovalType() {
            return approvalType;
        }

        public void setApprovalType(int approvalType) {
            this.approvalType = approvalType;
        }

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getApprovalReason() {
            return approvalReason;
        }

        public void setApprovalReason(String approvalReason) {
            this.approvalReason = approvalReason;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags is ignored: every field is written the same way in every call.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(rmId);
            dest.writeString(introduction);
            dest.writeString(createUserId);
            dest.writeString(createUserName);
            dest.writeLong(createTime);
            dest.writeString(circleTypeId);
            dest.writeString(circleTypeName);
            dest.writeInt(members);
            dest.writeInt(towntalks);
            dest.writeInt(dynamics);
            dest.writeInt(status);
            dest.writeInt(category);
            dest.writeInt(attestType);
            dest.writeInt(isCharge);
            dest.writeDouble(money);
            dest.writeString(dueDate);
            dest.writeInt(isjoin);
            dest.writeInt(isRead);
            dest.writeInt(isVerification);
            dest.writeInt(approvalType);
            dest.writeInt(approvalStatus);
            dest.writeString(approvalReason);
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors, which holds because
            // every field is a string or a number.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field by name when unparceling a ListBean.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * nulls of the requested size.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
