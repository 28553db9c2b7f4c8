/*
 * Carries a topic's text fields, ids and an int flag between Android components by implementing
 * Parcelable. writeToParcel writes the eight fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together. The fields are public and also have getters and setters, so both paths read and
 * write the same state.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicData implements Parcelable{

    public String title;
    public String circleCreator;
    public String userId;
    public int zhiDing;
    public String circleId;
    public String towntalkId;
    public String fengmian;
    public String description;



    /**
     * Each read must match the write at the same position and of the same type in writeToParcel.
     * Swapping two string reads would silently exchange their values, and moving the zhiDing read
     * would misread the stream. Null strings round-trip as null through writeString and
     * readString.
     */
    protected TopicData(Parcel in) {
        title = in.readString();
        circleCreator = in.readString();
        userId = in.readString();
        zhiDing = in.readInt();
        circleId = in.readString();
        towntalkId = in.readString();
        fengmian = in.readString();
        description = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR: createFromParcel rebuilds a TopicData through
     * the Parcel constructor, and newArray sizes typed arrays.
     */
    public static final Creator<TopicData> CREATOR = new Creator<TopicData>() {
        @Override
        public TopicData createFromParcel(Parcel in) {
            return new TopicData(in);
        }

        @Override
        public TopicData[] newArray(int size) {
            return new TopicData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCircleCreator() {
        return circleCreator;
    }

    public void setCircleCreator(String circleCreator) {
        this.circleCreator = circleCreator;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getZhiDing() {
        return zhiDing;
    }

    public void setZhiDing(int zhiDing) {
        this.zhiDing = zhiDing;
    }


    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getTowntalkId() {
        return towntalkId;
    }

    public void setTowntalkId(String towntalkId) {
        this.towntalkId = towntalkId;
    }


    public String getFengmian() {
        return fengmian;
    }

    public void setFengmian(String fengmian) {
        this.fengmian = fengmian;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * No field holds a file descriptor, so no special content flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(circleCreator);
        parcel.writeString(userId);
        parcel.writeInt(zhiDing);
        parcel.writeString(circleId);
        parcel.writeString(towntalkId);
        parcel.writeString(fengmian);
        parcel.writeString(description);
    }
}
