/*
 * Holds the detail view of one group: the group's own record in GroupRmMsgBean, a notice in
 * NoticeBean and the member list as FriendBean entries. Of the nested types only GroupRmMsgBean is
 * Parcelable, so it can be handed to another screen through a Parcel. The outer wrapper and
 * NoticeBean cannot. Data is filled through setters and read back unchanged.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 群信息详情
 */
public class GroupInfo {

    private GroupRmMsgBean groupRmMsg;
    private NoticeBean notice;
    /**
     * Members reuse FriendBean, so each member's display name follows the remark-or-nickname rule
     * of FriendBean.getFriendRemark.
     */
    private List<FriendBean> members;

    public GroupRmMsgBean getGroupRmMsg() {
        return groupRmMsg;
    }

    public void setGroupRmMsg(GroupRmMsgBean groupRmMsg) {
        this.groupRmMsg = groupRmMsg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public List<FriendBean> getMembers() {
        return members;
    }

    public void setMembers(List<FriendBean> members) {
        this.members = members;
    }

    /**
     * Group record holding cover, names, a manager flag, circle and family ids and several int
     * status codes; it parcels its twelve fields in a fixed order.
     */
    public static class GroupRmMsgBean implements Parcelable{

        private String cover;
        private String nickName;
        private String chatName;
        /**
         * isManager is a String, not a boolean, so checks on it compare text.
         */
        private String isManager;
        private String type;
        private String circleId;
        private String familyId;
        /**
         * The five int status codes default to 0 when absent; the class attaches no meaning to
         * their values.
         */
        private int chatType;
        private int blockStatus;
        private int isVerification;
        private int approvalStatus;
        private int approvalType;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getChatName() {
            return chatName;
        }

        public void setChatName(String chatName) {
            this.chatName = chatName;
        }

        public String getIsManager() {
            return isManager;
        }

        public void setIsManager(String isManager) {
            this.isManager = isManager;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getFamilyId() {
            return familyId;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public int getBlockStatus() {
            return blockStatus;
        }

        public void setBlockStatus(int blockStatus) {
            this.blockStatus = blockStatus;
        }

        public int getIsVerification() {
            return isVerification;
        }

        public void setIsVerification(int isVerification) {
            this.isVerification = isVerification;
        }

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public int getApprovalType() {
            return approvalType;
        }

        public void setApprovalType(int approvalType) {
            this.approvalType = approvalType;
        }

        public GroupRmMsgBean() {
        }

        /**
         * Platform rebuild hook; createFromParcel delegates to the protected constructor.
         */
        public static final Creator<GroupRmMsgBean> CREATOR = new Creator<GroupRmMsgBean>() {
            @Override
            public GroupRmMsgBean createFromParcel(Parcel in) {
                return new GroupRmMsgBean(in);
            }

            @Override
            public GroupRmMsgBean[] newArray(int size) {
                return new GroupRmMsgBean[size];
            }
        };

        /**
         * Reads the seven strings and then the five ints in exactly the order writeToParcel writes
         * them; changing one side alone misaligns every later field.
         */
        protected GroupRmMsgBean(Parcel in) {
            cover = in.readString();
            nickName = in.readString();
            chatName = in.readString();
            isManager = in.readString();
            type = in.readString();
            circleId = in.readString();
            familyId = in.readString();
            chatType = in.readInt();
            blockStatus = in.readInt();
            isVerification = in.readInt();
            approvalStatus = in.readInt();
            approvalType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cover);
            dest.writeString(nickName);
            dest.writeString(chatName);
            dest.writeString(isManager);
            dest.writeString(type);
            dest.writeString(circleId);
            dest.writeString(familyId);
            dest.writeInt(chatType);
            dest.writeInt(blockStatus);
            dest.writeInt(isVerification);
            dest.writeInt(approvalStatus);
            dest.writeInt(approvalType);
        }
    }

    /**
     * Notice attached to the group, with a creation time and text; not Parcelable, unlike
     * GroupRmMsgBean.
     */
    public static class NoticeBean {
        /**
         * The getter and setter follow the underscored field name; the value is a primitive long,
         * so an unset time is 0.
         */
        private long create_time;

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Declared after its accessors; field position in the class has no effect on behaviour.
         */
        private String content;
    }
}
