/*
 * Gift card summary that can be passed between Android components through a Parcel. writeToParcel
 * writes ten fields in a fixed order, and the protected Parcel constructor reads them back in that
 * same order. CREATOR hands that constructor to the framework when it rebuilds instances or
 * arrays. coverUrl is nested as its own Parcelable of type PostFile.
 */
package com.cylelix.jiaenterfaces.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylelix.jiaenterfaces.mine.entity.PostFile;

public class GiftCardBean implements Parcelable {
    private String cardBatchId;//礼品卡批次id
    private double denomination;//面额
    private long beginDate;//开始日期
    private long endDate;//结束日期
    private String giftCardNumber;//礼品卡号
    private String giftCardName;//礼品卡名称
    private int status;//礼品卡状态
    private PostFile coverUrl;
    /**
     * balance is text here while denomination is a double, so each goes through its own
     * writeString or writeDouble call.
     */
    private String balance;
    private int usefulLifeType;

    public int getUsefulLifeType() {
        return usefulLifeType;
    }

    public void setUsefulLifeType(int usefulLifeType) {
        this.usefulLifeType = usefulLifeType;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public PostFile getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(PostFile coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public String getCardBatchId() {
        return cardBatchId;
    }

    public void setCardBatchId(String cardBatchId) {
        this.cardBatchId = cardBatchId;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getGiftCardNumber() {
        return giftCardNumber;
    }

    public void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    public String getGiftCardName() {
        return giftCardName;
    }

    public void setGiftCardName(String giftCardName) {
        this.giftCardName = giftCardName;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Needed explicitly because declaring the Parcel constructor removes Java's implicit
     * no-argument one; code that builds a card with new GiftCardBean() and setters depends on it.
     */
    public GiftCardBean() {
    }

    @Override
    public int describeContents() {
        // A value of 0 flags no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is coverUrl, beginDate, cardBatchId, endDate, giftCardNumber,
        // giftCardName, balance, denomination, status, usefulLifeType. Adding or moving a field
        // needs the same change in GiftCardBean(Parcel), or later reads pick up the wrong values.
        dest.writeParcelable(this.coverUrl, flags);
        dest.writeLong(this.beginDate);
        dest.writeString(this.cardBatchId);
        dest.writeLong(this.endDate);
        dest.writeString(this.giftCardNumber);
        dest.writeString(this.giftCardName);
        dest.writeString(this.balance);
        dest.writeDouble(this.denomination);
        dest.writeInt(this.status);
        dest.writeInt(this.usefulLifeType);
    }

    protected GiftCardBean(Parcel in) {
        // Reads mirror writeToParcel one for one. PostFile's class loader lets readParcelable find
        // PostFile's creator, and a null coverUrl written earlier comes back as null.
        this.coverUrl = in.readParcelable(PostFile.class.getClassLoader());
        this.beginDate = in.readLong();
        this.cardBatchId = in.readString();
        this.endDate = in.readLong();
        this.giftCardNumber = in.readString();
        this.giftCardName = in.readString();
        this.balance = in.readString();
        this.denomination = in.readDouble();
        this.status = in.readInt();
        this.usefulLifeType = in.readInt();
    }

    public static final Parcelable.Creator<GiftCardBean> CREATOR = new Parcelable.Creator<GiftCardBean>() {
        @Override
        public GiftCardBean createFromParcel(Parcel source) {
            return new GiftCardBean(source);
        }

        @Override
        public GiftCardBean[] newArray(int size) {
            // Only allocates the array, whose elements start as null.
            return new GiftCardBean[size];
        }
    };
}
