/*
 * A mutable event holder with an int type code, an int, a boolean, two strings and an untyped
 * object payload. Its fields are public and also have getters and setters. Each constructor sets a
 * different subset of fields and leaves the rest at their Java defaults. The nested EventType
 * class lists the int codes meant for type.
 */
package com.cylelix.jiaenterfaces.utils.app;

public class BusEvent {
    /**
     * A plain int: nothing checks it against the EventType codes.
     */
    public int type;
    public int numData;
    public boolean bValue;
    public String message;

    public String getSubMessage() {
        return subMessage;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    /**
     * No constructor sets this, so it stays null unless the setter or direct field access fills
     * it.
     */
    public String subMessage;
    /**
     * Untyped, so a reader has to cast it to whatever the sender stored.
     */
    public Object obj;

    /**
     * Leaves type at 0, which equals TYPE_FORCE_LOGOUT, so an event built this way and never given
     * setType reads as that code.
     */
    public BusEvent() {
    }

    /**
     * bValue stays false, and obj and subMessage stay null.
     */
    public BusEvent(int type, int numData, String message) {
        this.type = type;
        this.numData = numData;
        this.message = message;
    }

    /**
     * numData stays 0, so a receiver cannot tell it apart from an explicit zero.
     */
    public BusEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * The only constructor that sets bValue and obj.
     */
    public BusEvent(int type, int numData, boolean bValue, String message, Object obj) {
        this.type = type;
        this.numData = numData;
        this.bValue = bValue;
        this.message = message;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumData() {
        return numData;
    }

    public void setNumData(int numData) {
        this.numData = numData;
    }

    public boolean getbValue() {
        return bValue;
    }

    public void setbValue(boolean bValue) {
        this.bValue = bValue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * 事件类型
     */
    public static class EventType {
        public static final int TYPE_FORCE_LOGOUT = 0;   //强制退出
        public static final int TYPE_LOGIN_SUCCESS = 1;  //登录成功
        public static final int TYPE_LOGIN_FAIL = 2;     //登录失败
        public static final int TYPE_REFRESH_FRIEND_LIST = 3;    //刷新好友列表
        public static final int TYPE_REFRESH_GROUP_DETAIL = 4;   //刷新群信息
        public static final int TYPE_SCROLL_TO_CHATHISTORY = 5;  //滚到转发发送部位
        public static final int TYPE_SWITCH_FAMILY = 6;         //切换家族
        public static final int TYPE_ALIPAY_RESULT = 7;
        public static final int TYPE_WECHATPAY_RESULT = 8;
        public static final int TYPE_PORTRAIT_UPDATE = 9; //头像更新
        public static final int TYPE_REFRESH_CIRCLE = 10;
        public static final int TYPE_REFRESH_DYNAMIC = 11;
        public static final int TYPE_ALIPAY_AUTH_RESULT = 12;//支付宝授权结果
        public static final int TYPE_WX_AUTH_RESULT = 13;//微信授权结果
        public static final int TYPE_REFRESH_TOPIC = 14;//刷新话题
        public static final int TYPE_REFRESH_FAMILY = 15;//刷新家族列表
        public static final int TYPE_NEW_FACE_DYNAMIC = 16;//新的脸动态
        public static final int TYPE_NEW_CIRCLE_DYNAMIC = 17;//新的圈子动态
        public static final int TYPE_NEW_FRIEND_APPLY = 18;//新的好友申请
        public static final int TYPE_NEW_CIRCLE_APPLY = 19;//新的圈子申请
        public static final int TYPE_REFRESH_CONTACT = 20; //刷新通讯录
        public static final int TYPE_REFRESH_ACTIVITY = 21; //刷新活动
        public static final int TYPE_REFRESH_FAMILY_MEMBER = 22; //刷新群成员
        public static final int TYPE_REFRESH_CIRCLE_MEMBER = 23; //刷新群成员
        public static final int TYPE_REFRESH_FOCUS_FAMILY = 24; //刷新关注家族
        public static final int TYPE_REFRESH_DYNAMIC_ACTIVITY = 25; //刷新动态，待审核
        public static final int TYPE_SELECT_GROUP = 26; //家族异动后选择家族页
        public static final int TYPE_REFRESH_LABEL_FRAGMENT = 27; //刷新标签页
        public static final int TYPE_STOP_CIRCLE_LOAD = 28; //停止刷新圈子加载页
        public static final int TYPE_REFRESH_TOTAL = 29; //一键刷新
        /**
         * The numbering skips from 29 to 31 here, so 30 matches no constant.
         */
        public static final int TYPE_REFRESH_ACCOUNT = 31; //刷新账户通讯record
        public static final int TYPE_REFRESH_ACCOUNT_FG = 32; //刷新账户fg通讯record
        public static final int TYPE_SEND_ACCOUNT_DATA = 33; //发送myaccount数据到聊天页
        public static final int TYPE_SYSTEM_NOTICE = 34; //系统通知
        public static final int TYPE_REFRESH_CHOICENESS = 35; //刷新精选
        public static final int TYPE_REFRESH_CIRCLE_LABEL = 36; //圈子标签
        public static final int TYPE_OPEN_FACE_SUCCESS = 37; //开店成功
        public static final int TYPE_REFRESH_REMARK = 38; //刷新备注
        public static final int TYPE_REFRESH_FAMILYSERVICE_ORDERS = 39; //刷新家族服务订单列表
        public static final int TYPE_REFRESH_PRODUCT_SERVICE = 40; // 刷新商品或服务相关页面
        public static final int TYPE_REFRESH_COMPANY = 41; // 刷新企业
        public static final int TYPE_REFRESH_COURSE_ORDERS = 42; //刷新课程订单
        public static final int TYPE_RELOAD_PRODUCT_COMMENT_DETAIL = 43; //刷新商品评价详情
        public static final int TYPE_REFRESH_GOOD_ORDER_DETAIL = 44; // 更新订单详情
        public static final int TYPE_SHOW_TA_NUMBER = 45;
        public static final int TYPE_SHOW_SHARE_BULK_IN_CHAT = 46; // 显示转发对话框
        public static final int TYPE_DELETE_ADDR = 47; // 删除地址
    }
}
