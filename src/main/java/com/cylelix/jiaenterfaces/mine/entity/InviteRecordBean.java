/*
 * Summarizes invitations: an invitationBonus string, an int count, and a list of invited entries
 * each with ids, nickname, portrait, phone, an int isOpen and its own bonus string. The summary
 * fields are stored beside the list rather than computed from it.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class InviteRecordBean {
    private String invitationBonus;
    /**
     * Set independently of invitationList; nothing keeps it equal to the list's size, so the two
     * can differ.
     */
    private int invitationCount;
    private List<InvitationListBean> invitationList;

    public String getInvitationBonus() {
        return invitationBonus;
    }

    public void setInvitationBonus(String invitationBonus) {
        this.invitationBonus = invitationBonus;
    }

    public int getInvitationCount() {
        return invitationCount;
    }

    public void setInvitationCount(int invitationCount) {
        this.invitationCount = invitationCount;
    }

    public List<InvitationListBean> getInvitationList() {
        return invitationList;
    }

    public void setInvitationList(List<InvitationListBean> invitationList) {
        this.invitationList = invitationList;
    }

    /**
     * Every field has a getter and setter, and all start null or 0 until set.
     */
    public static class InvitationListBean {
        private String id;
        private String familyId;
        private String nickName;
        private String portraitUrl;
        private String cellphone;
        /**
         * An int flag with no checks; any value set is kept as is.
         */
        private int isOpen;
        /**
         * A string, like invitationBonus; the class never sums these entries into that field.
         */
        private String jiaBonus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFamilyId() {
            return familyId;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getJiaBonus() {
            return jiaBonus;
        }

        public void setJiaBonus(String jiaBonus) {
            this.jiaBonus = jiaBonus;
        }
    }
}
