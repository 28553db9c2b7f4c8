/*
 * Holds one list of messages, each a description string with a family logo string; the getter
 * returns the stored list, which is null until set.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * The scrolling messages of the try-out page.
 */
public class GoodsLoopBean {

    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageListBean> messageList) {
        this.messageList = messageList;
    }

    /**
     * A single message entry whose two strings are stored and returned without checks.
     */
    public static class MessageListBean {

        private String describes;
        private String familyLogo;

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getFamilyLogo() {
            return familyLogo;
        }

        public void setFamilyLogo(String familyLogo) {
            this.familyLogo = familyLogo;
        }
    }
}
