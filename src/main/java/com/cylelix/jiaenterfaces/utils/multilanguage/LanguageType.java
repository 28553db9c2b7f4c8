/*
 * Integer codes for the app's language setting, mapped to "zh" or "en" by
 * LocalLanguageUtils.getLanguageType.
 */
package com.cylelix.jiaenterfaces.utils.multilanguage;

public class LanguageType {
    /**
     * 跟随系统
     */
    public final static int LANGUAGE_FOLLOW_SYSTEM = 0;

    /**
     * 英文
     */
    public final static int LANGUAGE_EN = 1;

    /**
     * 简体中文
     */
    public final static int LANGUAGE_CHINESE_SIMPLIFIED = 2;


}
