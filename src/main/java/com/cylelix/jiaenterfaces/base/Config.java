/*
 * Holds string constants for a crash-reporting service, a speech service and a translation
 * service, the last needing both an app id and a key.
 */
package com.cylelix.jiaenterfaces.base;

/**
 * 配置类
 */
public class Config {
    // bugly
    public static final String BUGLY_APPKEY = "YOUR_BUGLY_APPKEY";

    // 讯飞语音
    public static final String IFLY_KEY = "YOUR_IFLY_KEY";

    // 百度翻译
    public static final String BAIDU_TRANSLATE_APPID = "YOUR_BAIDU_TRANSLATE_APPID";
    public static final String BAIDU_TRANSLATE_SECURITY_KEY = "YOUR_BAIDU_TRANSLATE_SECURITY_KEY";
}
