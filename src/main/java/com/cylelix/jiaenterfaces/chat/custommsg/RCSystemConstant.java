/*
 * Holds the identifier strings that tell kinds of system notifications apart, such as circle join
 * requests and results, friend requests, family service events, feedback, sign-in reminders and
 * group-buy outcomes. Each value is a fixed text key, so any code comparing against these
 * constants must match the string exactly, including case and hyphens.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

public class RCSystemConstant {

    /**
     * 同意加入圈子
     */
    public static final String APPLY_CIRCLE_RESULT_ID = "system-agree-join-circle";

    /**
     * 圈子
     */
    public static final String APPLY_CIRLCE_ID = "system-join-circle-push";

    /**
     * 申请加好友
     */
    public static final String APPLY_FRIEND_ID = "system-new-friend-push";

    /**
     * 圈子的提示
     */
    public static final String DYNAMIC_CIRLCE_ID = "system-circle-dynamic";

    /**
     * 脸的动态通信
     */
    public static final String DYNAMIC_FACE_ID = "system-face-dynamic";

    /**
     * 圈子申请
     */
    public static final String SYSTEM_CIRCLE_APPLY = "system-circle-apply";

    /**
     * Cash-out application identifier, using the same system- prefix as the other keys. The value
     * is compared as plain text, so changing it changes which messages match.
     */
    public static final String SYSTEM_CASHOUT_APPLY = "system-cashout-apply";

    /**
     * 驿家服务申请
     */
    public static final String SYSTEM_FAMILY_SERVICE = "system-family-service-push";

    /**
     * 证书申请结果
     */
    public static final String SYSTEM_CERTIFICATE_APPLY = "system-certificate-apply";

    /**
     * 驿家开脸
     */
    public static final String SYSTEM_OPEN_FACE = "system-open-family-face-push";

    /**
     * 驿家删除成员
     */
    public static final String SYSTEM_FAMILY_MEMBER_DELETE = "system-family-member-delete-push";

    /**
     * 用户反馈
     */
    public static final String SYSTEM_FEED_BACK = "system-feed-back";

    /**
     * 签到提醒
     */
    public static final String SYSTEM_SIGNIN_REMIND_SERVICE = "system-sign-push";

    /**
     * 拼团成功
     */
    public static final String SYSTEM_COLLAGE_SUCCESS_PUSH = "system-collage-activity-success-push";

    /**
     * 拼团失败
     */
    public static final String SYSTEM_COLLAGE_FAILED_PUSH = "system-collage-activity-fail-push";

    /**
     * 上传提醒
     */
    public static final String SYSTEM_PRODUCT_TRY_REPORT_PUSH = "system-products-try-push";

}
