/*
 * Models a Gson-mapped order response split into a top section, with an order number and shipping
 * address, and a data section of up to five groups of order items keyed by numeric JSON keys. Each
 * item carries goods, logistics and status fields plus a list of tracking entries. Under Gson's
 * default naming, DataMapBean's lists match their @SerializedName keys and every other field
 * matches its own name, so renaming a field changes which JSON key it reads.
 */
package com.cylelix.jiaenterfaces.community.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderTransformInfoBean {

    /**
     * Both sections are null until set or until the matching JSON object is present, so callers
     * should check each one before reading nested values.
     */
    private TopMapBean topMap;
    private DataMapBean dataMap;

    public TopMapBean getTopMap() {
        return topMap;
    }

    public void setTopMap(TopMapBean topMap) {
        this.topMap = topMap;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMapBean dataMap) {
        this.dataMap = dataMap;
    }

    public static class TopMapBean {

        private String orderNumber;
        private String shippingAddress;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public void setShippingAddress(String shippingAddress) {
            this.shippingAddress = shippingAddress;
        }
    }

    /**
     * All five lists share the element type _$0Bean. Each annotation binds one field to one key,
     * so data under a key outside 0 to 4 is ignored, and a key absent from the JSON leaves its
     * list null.
     */
    public static class DataMapBean {
        // JSON keys are the numeric order groups "0".."4"
        @SerializedName("0")
        private List<_$0Bean> list0;
        @SerializedName("1")
        private List<_$0Bean> list1;
        @SerializedName("2")
        private List<_$0Bean> list2;
        @SerializedName("3")
        private List<_$0Bean> list3;
        @SerializedName("4")
        private List<_$0Bean> list4;


        /**
         * Accessor names such as get_$0 do not follow the field names list0 to list4. Gson reads
         * and writes the fields themselves, so these names play no part in mapping; get_$2, for
         * example, returns the group stored under key 2.
         */
        public List<_$0Bean> get_$0() {
            return list0;
        }

        public void set_$0(List<_$0Bean> list) {
            this.list0 = list;
        }

        public List<_$0Bean> get_$1() {
            return list1;
        }

        public void set_$1(List<_$0Bean> list) {
            this.list1 = list;
        }

        public List<_$0Bean> get_$2() {
            return list2;
        }

        public void set_$2(List<_$0Bean> list) {
            this.list2 = list;
        }

        public List<_$0Bean> get_$3() {
            return list3;
        }

        public void set_$3(List<_$0Bean> list) {
            this.list3 = list;
        }

        public List<_$0Bean> get_$4() {
            return list4;
        }

        public void set_$4(List<_$0Bean> list) {
            this.list4 = list;
        }

        /**
         * A static nested item type used by all five groups; its int fields read 0 when the JSON
         * leaves them out, so 0 cannot be told apart from a missing value.
         */
        public static class _$0Bean {

            private String goodsCoverUrl;
            private String logisticsCompany;
            private String logisticCode;
            private int canRefund;
            private String orderNumber;
            private String shippingAddress;
            private String traces;
            private int state;
            /**
             * Typed as Object, so Gson fills it with whatever shape the JSON holds: a
             * LinkedTreeMap for an object, an ArrayList for an array, a Double for a number, a
             * String, a Boolean, or null. Callers must check the runtime type before casting.
             */
            private Object logisticTrackList;
            private int orderStatus;
            private int logisticNum;
            /**
             * trackList is typed, so each JSON element becomes a TrackListBean; it sits beside
             * logisticTrackList and traces, and the class does not keep the three in agreement.
             */
            private List<TrackListBean> trackList;
            private int logisticsStatus;
            /**
             * isHwsy and the other int codes here are stored as given, with no range checks.
             */
            private int isHwsy;
            private int transactionType;
            private String orderId;

            public String getGoodsCoverUrl() {
                return goodsCoverUrl;
            }

            public void setGoodsCoverUrl(String goodsCoverUrl) {
                this.goodsCoverUrl = goodsCoverUrl;
            }

            public String getLogisticsCompany() {
                return logisticsCompany;
            }

            public void setLogisticsCompany(String logisticsCompany) {
                this.logisticsCompany = logisticsCompany;
            }

            public String getLogisticCode() {
                return logisticCode;
            }

            public void setLogisticCode(String logisticCode) {
                this.logisticCode = logisticCode;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getShippingAddress() {
                return shippingAddress;
            }

            public void setShippingAddress(String shippingAddress) {
                this.shippingAddress = shippingAddress;
            }

            public String getTraces() {
                return traces;
            }

            public void setTraces(String traces) {
                this.traces = traces;
            }



            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public Object getLogisticTrackList() {
                return logisticTrackList;
            }

            public void setLogisticTrackList(Object logisticTrackList) {
                this.logisticTrackList = logisticTrackList;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getLogisticNum() {
                return logisticNum;
            }

            public void setLogisticNum(int logisticNum) {
                this.logisticNum = logisticNum;
            }

            public List<TrackListBean> getTrackList() {
                return trackList;
            }

            public void setTrackList(List<TrackListBean> trackList) {
                this.trackList = trackList;
            }

            public int getLogisticsStatus() {
                return logisticsStatus;
            }

            public void setLogisticsStatus(int logisticsStatus) {
                this.logisticsStatus = logisticsStatus;
            }

            public int getCanRefund() {
                return canRefund;
            }

            public void setCanRefund(int canRefund) {
                this.canRefund = canRefund;
            }

            public int getIsHwsy() {
                return isHwsy;
            }

            public void setIsHwsy(int isHwsy) {
                this.isHwsy = isHwsy;
            }

            public int getTransactionType() {
                return transactionType;
            }

            public void setTransactionType(int transactionType) {
                this.transactionType = transactionType;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            /**
             * Holds one tracking entry. acceptTime is kept as a String exactly as received, so
             * sorting entries by time needs parsing, and list order is whatever the JSON array
             * gave.
             */
            public static class TrackListBean {

                private String acceptTime;
                private String  acceptStation;

                public String getAcceptTime() {
                    return acceptTime;
                }

                public void setAcceptTime(String acceptTime) {
                    this.acceptTime = acceptTime;
                }

                public String getAcceptStation() {
                    return acceptStation;
                }

                public void setAcceptStation(String acceptStation) {
                    this.acceptStation = acceptStation;
                }
            }
        }
    }
}
