/*
 * Holds the list of refund reasons, each pairing a string id with a name; the list is null until
 * its setter runs.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * The refund reasons to choose from.
 */
public class ReasonBean {

    private List<ReasonItem> refundReasonList;

    public List<ReasonItem> getRefundReasonList() {
        return refundReasonList;
    }

    public void setRefundReasonList(List<ReasonItem> refundReasonList) {
        this.refundReasonList = refundReasonList;
    }

    public static class ReasonItem {

        /**
         * A String, so comparing two ids needs equals, not ==, which compares references.
         */
        private String id;
        private String name;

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
    }
}
