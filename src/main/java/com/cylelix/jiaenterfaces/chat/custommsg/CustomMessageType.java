/*
 * Holds the type names that MessageTag values use to tie each custom message class to its wire
 * identity. Sender and receiver must use the identical string for a message to decode as that
 * class.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

public class CustomMessageType {
    /**
     * DynamicShareMessage uses this as its tag, not EF_MESSAGE_SHARE_DYNAMIC.
     */
    public static final String EF_MESSAGE_INFO="GINWebShareMessage";//分享资讯类型
    public static final String EF_MESSAGE_CONTACTS="GINContactMessage";//名片
    public static final String EF_MESSAGE_FRIEND_APPLY="GINNewFriendMessage";//好友申请消息
    public static final String EF_MESSAGE_CIRCLE_APPLY="GINCircleApplyMessage";//加入圈子申请消息
    public static final String EF_MESSAGE_INVITE_FAMILY_MEMBER="GINInvitionMessage";//家属加入邀请消息

    public static final String EF_MESSAGE_CS="JX:ProductInfo";//客服商业信息

    public static final String EF_MESSAGE_UPDATE_GROUPPORTRAIT="JUpdateGroupInfoMessage";//更新群头像
    public static final String EF_MESSAGE_SYSTEM="JLPCircleBusinessMessage";//系统推送消息
    public static final String EF_MESSAGE_SHARE_DYNAMIC="JDynamicShareWebMessage";//分享了动态消息

    public static final String EF_APPLY_CIRCLE_RESULT="JJoinCircleResultMessage";//圈子申请的处理情况
}
