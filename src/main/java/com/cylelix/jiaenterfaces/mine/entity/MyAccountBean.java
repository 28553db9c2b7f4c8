/*
 * Mirrors a nested account-detail payload: the top bean holds one JiaAccountDetailedModelBean,
 * which holds a list of ListBean rows, each describing one account entry with ids, names, codes,
 * amounts and a timestamp. ListBean is also the element type of CircleIncomeBean's memberList, so
 * changing its fields changes both.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class MyAccountBean {
    /**
     * Null until set; reaching the rows needs a null check here and again on the inner list.
     */
    private JiaAccountDetailedModelBean jiaAccountDetailedModel;

    public JiaAccountDetailedModelBean getJiaAccountDetailedModel() {
        return jiaAccountDetailedModel;
    }

    public void setJiaAccountDetailedModel(JiaAccountDetailedModelBean jiaAccountDetailedModel) {
        this.jiaAccountDetailedModel = jiaAccountDetailedModel;
    }

    public static class JiaAccountDetailedModelBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each row carries its own circleName, so rows from different circles can share one list.
         */
        public static class ListBean {
            private String id;
            private String orderRecordId;
            private String nickName;
            private String circleName;
            /**
             * channel, payType and status are int codes with no constants or checks in this class;
             * any value set is stored.
             */
            private int channel;
            private int payType;
            private int status;
            /**
             * orderAmount is a String while payAmount is a double; the class never converts
             * between them, so comparing the two means parsing orderAmount first.
             */
            private String orderAmount;
            private double payAmount;
            /**
             * A long whose unit this class does not fix; it defaults to 0 when unset.
             */
            private long mxOperationTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderRecordId() {
                return orderRecordId;
            }

            public void setOrderRecordId(String orderRecordId) {
                this.orderRecordId = orderRecordId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getCircleName() {
                return circleName;
            }

            public void setCircleName(String circleName) {
                this.circleName = circleName;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            public long getMxOperationTime() {
                return mxOperationTime;
            }

            public void setMxOperationTime(long mxOperationTime) {
                this.mxOperationTime = mxOperationTime;
            }
        }
    }
}
