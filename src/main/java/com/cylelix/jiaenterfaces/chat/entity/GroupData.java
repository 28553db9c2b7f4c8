/*
 * Wraps a group chat list response: a shared image URL prefix plus a list of SimpleGroupBean
 * entries. Each entry holds one group's identifiers, name, cover, type, state and creation time,
 * along with a checked flag for selection. Entries are Parcelable so selected groups can be passed
 * to other screens; the outer wrapper is not.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 群聊封装list
 */
public class GroupData {

    /**
     * Stored once for the whole list rather than per entry; the class does not combine it with
     * each entry's cover itself.
     */
    private String prefixImgUrl;
    private List<SimpleGroupBean> rmList;

    public String getPrefixImgUrl() {
        return prefixImgUrl;
    }

    public void setPrefixImgUrl(String prefixImgUrl) {
        this.prefixImgUrl = prefixImgUrl;
    }

    public List<SimpleGroupBean> getRmList() {
        return rmList;
    }

    public void setRmList(List<SimpleGroupBean> rmList) {
        this.rmList = rmList;
    }

    public static class SimpleGroupBean implements Parcelable {

        private String id;
        private String rongCloudRmid;
        private String chatName;
        private String cover;
        /**
         * chatType is a String here, while GroupInfo.GroupRmMsgBean stores its chatType as an int,
         * so values copied between the two need conversion.
         */
        private String chatType;
        private int state;
        /**
         * Primitive long, so an unset creation time reads as 0.
         */
        private long createTime;

        /**
         * Unlike FriendBean.isChecked, this flag is parcelled, so a copy read back from a Parcel
         * keeps its selection.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRongCloudRmid() {
            return rongCloudRmid;
        }

        public void setRongCloudRmid(String rongCloudRmid) {
            this.rongCloudRmid = rongCloudRmid;
        }

        public String getChatName() {
            return chatName;
        }

        public void setChatName(String chatName) {
            this.chatName = chatName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getChatType() {
            return chatType;
        }

        public void setChatType(String chatType) {
            this.chatType = chatType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }


        public SimpleGroupBean() {
        }

        public static final Creator<SimpleGroupBean> CREATOR = new Creator<SimpleGroupBean>() {
            @Override
            public SimpleGroupBean createFromParcel(Parcel in) {
                return new SimpleGroupBean(in);
            }

            @Override
            public SimpleGroupBean[] newArray(int size) {
                return new SimpleGroupBean[size];
            }
        };

        /**
         * Reads the checked byte first, then the fields in writeToParcel's order; any nonzero byte
         * counts as checked.
         */
        protected SimpleGroupBean(Parcel in) {
            checked = in.readByte() != 0;
            id = in.readString();
            rongCloudRmid = in.readString();
            chatName = in.readString();
            cover = in.readString();
            chatType = in.readString();
            state = in.readInt();
            createTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean goes into the parcel as one byte, 1 for checked and 0 otherwise.
            dest.writeByte((byte) (checked ? 1 : 0));
            dest.writeString(id);
            dest.writeString(rongCloudRmid);
            dest.writeString(chatName);
            dest.writeString(cover);
            dest.writeString(chatType);
            dest.writeInt(state);
            dest.writeLong(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
