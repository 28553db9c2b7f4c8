/*
 * Supplies English forms of fixed Chinese labels and the language code for server requests. The
 * two list methods rewrite known Chinese names in place and return the same list. getLanguageType
 * reads the MultiLanguageUtil setting and, for follow-system, the device locale, to return "zh" or
 * "en".
 */
package com.cylelix.jiaenterfaces.utils.multilanguage;

import android.content.Context;
import android.os.Build;

import com.cylelix.jiaenterfaces.community.bean.MasterMark;

import java.util.List;
import java.util.Locale;

public class LocalLanguageUtils {

    /**
     * Replaces each known navigation label by its English name; unknown entries stay as they are
     * and the list must allow set.
     */
    public static List<String> setStringList(List<String> stringList) {
        for (int i = 0; i < stringList.size(); i++) {
            String nav = stringList.get(i);
            switch (nav) {
                case "资讯":
                    stringList.set(i, "News");
                    break;
                case "活动":
                    stringList.set(i, "Events");
                    break;
                case "大师":
                    stringList.set(i, "Masters");
                    break;
                case "案例":
                    stringList.set(i, "Case Studies");
                    break;
                case "教育":
                    stringList.set(i, "Education");
                    break;
                case "全球化服务":
                    stringList.set(i, "Global Business Services");
                    break;

            }

        }
        return stringList;
    }

    /**
     * Example: a setting of 2 gives "zh", 1 gives "en", and follow-system with a French locale
     * gives "en"; a code outside these three leaves "".
     */
    public static String getLanguageType(Context context) {
        String s = "";
        Locale locale;
        String language;
        switch (MultiLanguageUtil.getInstance().getLanguageType()) {
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                s = "zh";
                break;
            case LanguageType.LANGUAGE_EN:
                s = "en";
                break;
            case LanguageType.LANGUAGE_FOLLOW_SYSTEM:
                // From API 24 the configuration holds a locale list, and the first entry is the
                // user's top choice; older versions have a single locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = context.getResources().getConfiguration().getLocales().get(0);
                } else {
                    locale = context.getResources().getConfiguration().locale;
                }
                // contains matches any language code holding "zh", not only the exact code.
                language = locale.getLanguage();
                // Any system language other than Chinese falls back to English
                if (language.contains("zh")) {
                    s = "zh";
                } else {
                    s = "en";
                }
                break;

        }

        return s;
    }

    /**
     * Renames each MasterMark in place by its Chinese centre name; unmatched names stay unchanged
     * and the same list is returned.
     */
    public static List<MasterMark> setMasterMarkList(List<MasterMark> stringList) {
        for (MasterMark nav : stringList) {
            switch (nav.getName()) {
                case "品牌战略设计中心":
                    nav.setName("Strategic Design");
                    break;
                case "工业设计中心":
                    nav.setName("Industrial Design");
                    break;
                case "生物医药中心":
                    nav.setName("Biomedical Science");
                    break;
                case "人工智能与计算机中心":
                    nav.setName("Artificial Intelligence and Computing");
                    break;
                case "新能源、新材料中心":
                    nav.setName("New Energy & New Materials");
                    break;
                case "先进制造中心":
                    nav.setName("Advanced Manufacturing");
                    break;
                case "现代科技农业与应用中心":
                    nav.setName("Modern Agricultural Technology");
                    break;
                case "影视表演中心":
                    nav.setName("Film and Performances");
                    break;
                case "健康生活中心":
                    nav.setName("Healthcare");
                    break;
                case "动漫设计中心":
                    nav.setName("Animation");
                    break;
                case "自然资本可持续发展中心":
                    nav.setName("Natural Capital and Sustainable Development");
                    break;
                case "公共管理与企业决策中心":
                    nav.setName("Public Administration and Business Management");
                    break;
                case "金融中心":
                    nav.setName("Finance");
                    break;
                case "营销传播中心":
                    nav.setName("Marketing and Communication");
                    break;
                case "文化创意中心":
                    nav.setName("Culture and Creativity");
                    break;
                case "创新教育中心":
                    nav.setName("Innovative Education");
                    break;
                case "城市化建设中心":
                    nav.setName("Urban Design");
                    break;
            }

        }
        return stringList;
    }
}
