/*
 * Carries a person's verification details: userName, idNum, an int idType and isVerified, a
 * rejectionRea text, portrait URL and a list of attachment images. Both the outer bean and
 * AttachmentListBean implement Parcelable, and the outer bean writes and reads the attachment list
 * through the nested type's CREATOR, so the two must change together. In each class the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class PersonalAuthBean implements Parcelable {
    private String userName;
    private String idNum;
    /**
     * idType and isVerified are int codes with no constants or checks here; they sit between
     * strings in the parcel and are written with writeInt.
     */
    private int idType;
    private int isVerified;
    private String rejectionRea;
    private String portraitUrl;
    private List<AttachmentListBean> attachmentList;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public String getRejectionRea() {
        return rejectionRea;
    }

    public void setRejectionRea(String rejectionRea) {
        this.rejectionRea = rejectionRea;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public PersonalAuthBean() {
    }

    /**
     * Order is userName, idNum, idType, isVerified, rejectionRea, portraitUrl, attachmentList;
     * moving one read without the matching write shifts every later field.
     */
    protected PersonalAuthBean(Parcel in) {
        userName = in.readString();
        idNum = in.readString();
        idType = in.readInt();
        isVerified = in.readInt();
        rejectionRea = in.readString();
        portraitUrl = in.readString();
        // Reads the list written by writeTypedList using AttachmentListBean.CREATOR; a null list
        // that was written comes back as null rather than empty.
        attachmentList = in.createTypedArrayList(AttachmentListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(idNum);
        dest.writeInt(idType);
        dest.writeInt(isVerified);
        dest.writeString(rejectionRea);
        dest.writeString(portraitUrl);
        dest.writeTypedList(attachmentList);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written, only strings, ints and the typed attachment list.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the bean; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<PersonalAuthBean> CREATOR = new Creator<PersonalAuthBean>() {
        @Override
        public PersonalAuthBean createFromParcel(Parcel in) {
            return new PersonalAuthBean(in);
        }

        @Override
        public PersonalAuthBean[] newArray(int size) {
            return new PersonalAuthBean[size];
        }
    };

    /**
     * One attachment: an int frontOrBack code, a name and a url; it is parcelable on its own so
     * the outer list can go through writeTypedList.
     */
    public static class AttachmentListBean implements Parcelable {
        private int frontOrBack;
        private String name;
        private String url;

        public int getFrontOrBack() {
            return frontOrBack;
        }

        public void setFrontOrBack(int frontOrBack) {
            this.frontOrBack = frontOrBack;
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

        public AttachmentListBean() {
        }

        /**
         * Reads frontOrBack as an int, then name and url as strings, matching the order of
         * writeToParcel below.
         */
        protected AttachmentListBean(Parcel in) {
            frontOrBack = in.readInt();
            name = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(frontOrBack);
            dest.writeString(name);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used directly by the outer constructor's createTypedArrayList call, so renaming or
         * removing it breaks reading a PersonalAuthBean as well.
         */
        public static final Creator<AttachmentListBean> CREATOR = new Creator<AttachmentListBean>() {
            @Override
            public AttachmentListBean createFromParcel(Parcel in) {
                return new AttachmentListBean(in);
            }

            @Override
            public AttachmentListBean[] newArray(int size) {
                return new AttachmentListBean[size];
            }
        };
    }
}
