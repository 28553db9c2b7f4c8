/*
 * Holds one message-notification entry as plain mutable fields, each with a getter and setter, and
 * has no logic, validation or derived values. Number fields read 0 and reference fields read null
 * until something sets them, so callers must treat an unset msgId or businessId as null and an
 * unset messageType or businessType as 0. The class extends and implements nothing. So, unlike the
 * Serializable entities beside it, it cannot be passed as a Serializable Intent extra.
 */
package com.cylelix.jiaenterfaces.face.entity;

public class MessageHint {
    private String msgId;//未读消息id
    private String msgContent;//string          消息内容 string          消息内容
    /**
     * An int cannot be null, so 0 here means the type was never set and is indistinguishable from
     * a stored 0.
     */
    private int messageType;//	int           消息类型 int           消息类型
    /**
     * A long rather than an int, so values above 2,147,483,647 fit without overflowing.
     */
    private long msgCreateTime;//long           消息创建时间 long           消息创建时间
    private String msgCreateUserId;//String              消息创建人id String              消息创建人id
    /**
     * The getter returns this string as stored; nothing in this class checks it against
     * messageType, so any type-dependent reading is left to the caller.
     */
    private String businessId;//	String              业务id String              消息类型为（2.评论或 3.回复，跳动态详情，businessId作为动态id；消息类型6、被关注 7、被点赞8、被转发，跳转openIm userId是被关注\点赞\转发的人id）  9、审核通过 businessId 是详情id，10审核失败 businessId 位场地发布时候选择的类型
    /**
     * Like messageType, an unset value reads as 0 instead of null.
     */
    private int businessType;//	int          业务类型  1：消息创建id  2： 被评论id 3、被回复id 5:被踩 businessContentType 为 4 5时候为 被点赞处踩的内容
    private String beReplyUserId;//	String          被回复（被评论）人id


    private String msgCreateNickName; //            消息创建者昵称
    private String beReplyNickName;  //            被回复（被评论）用户昵称
    private String msgCreateUserPortraitUrl;//消息创建者头像
    private String beReplyUserPortraitUrl;//被评论头像
    private String businessPortraitUrl;//            业务头像
    private String businessContent;//           业务内容
    /**
     * Defaults to 0 when never set, which is none of the content types listed beside it, so
     * callers need a fallback for 0.
     */
    private int businessContentType;//                业务内容类型 业务内容类型：1、文字 2、语音 3、视频 4、图片
    private String businessUserId;//              业务对应用户   根据用户 ID 按跳转类型进行：跳openIm（动态 1.2.3 跳 openIM 审核通过 6 跳场地详情）
    private String businessBusinessId;//                业务对应  id  跳场地详情（动态 1.2.3 跳动态详情 动态评论 回复 5被点赞 6 审核通过 7 审核不通过）
    /**
     * A numeric flag rather than a boolean; callers compare against the number, and an unset value
     * reads as 0.
     */
    private int isShield;//是否被屏蔽


    /**
     * Each accessor below reads or replaces exactly one field with no side effects, so setting one
     * field never changes another.
     */
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getMsgCreateTime() {
        return msgCreateTime;
    }

    public void setMsgCreateTime(long msgCreateTime) {
        this.msgCreateTime = msgCreateTime;
    }

    public String getMsgCreateUserId() {
        return msgCreateUserId;
    }

    public void setMsgCreateUserId(String msgCreateUserId) {
        this.msgCreateUserId = msgCreateUserId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBeReplyUserId() {
        return beReplyUserId;
    }

    public void setBeReplyUserId(String beReplyUserId) {
        this.beReplyUserId = beReplyUserId;
    }

    public String getMsgCreateNickName() {
        return msgCreateNickName;
    }

    public void setMsgCreateNickName(String msgCreateNickName) {
        this.msgCreateNickName = msgCreateNickName;
    }

    public String getBeReplyNickName() {
        return beReplyNickName;
    }

    public void setBeReplyNickName(String beReplyNickName) {
        this.beReplyNickName = beReplyNickName;
    }

    public String getMsgCreateUserPortraitUrl() {
        return msgCreateUserPortraitUrl;
    }

    public void setMsgCreateUserPortraitUrl(String msgCreateUserPortraitUrl) {
        this.msgCreateUserPortraitUrl = msgCreateUserPortraitUrl;
    }

    public String getBeReplyUserPortraitUrl() {
        return beReplyUserPortraitUrl;
    }

    public void setBeReplyUserPortraitUrl(String beReplyUserPortraitUrl) {
        this.beReplyUserPortraitUrl = beReplyUserPortraitUrl;
    }

    public String getBusinessPortraitUrl() {
        return businessPortraitUrl;
    }

    public void setBusinessPortraitUrl(String businessPortraitUrl) {
        this.businessPortraitUrl = businessPortraitUrl;
    }

    public String getBusinessContent() {
        return businessContent;
    }

    public void setBusinessContent(String businessContent) {
        this.businessContent = businessContent;
    }

    public int getBusinessContentType() {
        return businessContentType;
    }

    public void setBusinessContentType(int businessContentType) {
        this.businessContentType = businessContentType;
    }

    public String getBusinessUserId() {
        return businessUserId;
    }

    public void setBusinessUserId(String businessUserId) {
        this.businessUserId = businessUserId;
    }

    public String getBusinessBusinessId() {
        return businessBusinessId;
    }

    public void setBusinessBusinessId(String businessBusinessId) {
        this.businessBusinessId = businessBusinessId;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }
}
