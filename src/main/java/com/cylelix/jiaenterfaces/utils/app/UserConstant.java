/*
 * String constants naming per-user values such as ids, profile fields, family data, login state,
 * language and environment. As interface fields they are implicitly public static final. Code can
 * read them qualified, or implement the interface to use them unqualified.
 */
package com.cylelix.jiaenterfaces.utils.app;

public interface UserConstant {
    /**
     * The stored key text is "first_install_time", which does not match the constant's name.
     */
    String FIRST_START_TIME = "first_install_time";//第一次开启应用的时间了
    String LOGIN_TYPE = "login_type"; // 登录类型
    String USER_ID = "userId";// 用户ID
    String FAMILY_MANAGER_ID = "familyManagerUserId";// 家族管理员ID
    String SEX = "sex";// 性别
    String BIRTH_DAY = "birthday";// 生日
    String USER_RONG_ID = "userRongId"; // 融云Id
    String USER_RONG_TOKEN = "userRongToken"; // 融云土肯
    String USER_ACCOUNT = "userAccount"; // 账号
    String USER_PASSWORD = "userPassword";
    String USER_NAME = "userName";// 用户姓名
    String WXNUMBER = "wxNumber";// 微信号码
    String USER_PHONE = "phone";// 电话
    /**
     * The key strings mix snake_case and camelCase, so each one must match its reader exactly.
     */
    String USER_UNIQUE_ACCOUNT = "user_unique_account";
    String USER_IS_FIRST_LOGIN = "user_is_first_login";
    String NICK_NAME = "nickName";
    String USER_PORTRAITURL = "portraitUrl";// 用户头像URL
    String CURRENT_ENVIRONMENT = "currentEnvironment";// 当前环境
    String USER_PLAY_SETTING = "user_play_setting";
    String FAMILY_ID = "familyId"; // 家族Id
    String FAMILY_NAME = "familyName";
    String FAMILY_ICON = "familyAvatarUrl";
    String FAMILY_VALUE = "familyValue";
    String FAMILY_TYPE = "familyType";
    String FAMILY_LEVEL = "familyLevel";
    String USER_INTERCODE = "interCode"; // 国际码
    String COOKIE = "cookie";
    String APP_LANGUAGE = "language"; // app语言
    String USER_LOGIN_STATE = "loginState"; //登录状态
    String USER_ATTESTTYPE = "userAttestType"; //用户认证类型
    String ISFIRSTINSTALL = "isFirstInstall";
    String USER_TYPE = "userType";//用户类型
    /**
     * The key is "isHavePwd", which differs from the constant name ISHAVEPASS.
     */
    String ISHAVEPASS = "isHavePwd";
    String ISOPEN = "isOpen";
}
