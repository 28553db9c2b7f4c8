/*
 * Carries share details as a Parcelable across Android components, optionally with a whole
 * FaceListBean.ListBean row. writeToParcel writes the ten strings and then the row, and the Parcel
 * constructor, which CREATOR calls to rebuild an instance, reads them back in the same order. The
 * two sequences must stay in step: a Parcel has no field names, so a field added to one method but
 * not the other shifts every later read.
 */
package com.cylelix.jiaenterfaces.face.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareData implements Parcelable {
    private String id;
    private String title;
    private String description;
    private String timeLineTitle;
    private String url;
    private String cover;
    private String courseBillUrl;
    private String businessId;
    private String businessType;
    private String productsApplyId;
    /**
     * Written with Java serialization rather than as a Parcelable, so the row and every object it
     * holds must be Serializable.
     */
    private FaceListBean.ListBean listBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimeLineTitle() {
        return timeLineTitle;
    }

    public void setTimeLineTitle(String timeLineTitle) {
        this.timeLineTitle = timeLineTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCourseBillUrl() {
        return courseBillUrl;
    }

    public void setCourseBillUrl(String courseBillUrl) {
        this.courseBillUrl = courseBillUrl;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getProductsApplyId() {
        return productsApplyId;
    }

    public void setProductsApplyId(String productsApplyId) {
        this.productsApplyId = productsApplyId;
    }

    public FaceListBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(FaceListBean.ListBean listBean) {
        this.listBean = listBean;
    }

    /**
     * No-argument constructor for building an instance through the setters before it is parcelled.
     */
    public ShareData() {
    }

    protected ShareData(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        timeLineTitle = in.readString();
        url = in.readString();
        cover = in.readString();
        courseBillUrl = in.readString();
        businessId = in.readString();
        businessType = in.readString();
        productsApplyId = in.readString();
        // readSerializable builds a new object graph, so the restored row is a separate copy of
        // the one written, not the same instance.
        listBean = (FaceListBean.ListBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(timeLineTitle);
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeString(courseBillUrl);
        dest.writeString(businessId);
        dest.writeString(businessType);
        dest.writeString(productsApplyId);
        // Must stay last to match the read order in the Parcel constructor.
        dest.writeSerializable(listBean);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable contract requires a public static field named CREATOR. It rebuilds
     * instances through the Parcel constructor and creates typed arrays.
     */
    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
