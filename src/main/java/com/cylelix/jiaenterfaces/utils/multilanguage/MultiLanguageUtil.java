/*
 * A single process-wide instance is built by init from the application context. getInstance throws
 * until init has run, while attachBaseContext then returns newBase unchanged. Every lookup goes
 * through getLanguageLocale, which reads the stored type afresh, so the value that updateLanguage
 * stores takes effect at the next setConfiguration or attachBaseContext call. Stored types other
 * than English and simplified Chinese fall back to the system locale captured at construction or
 * by setSystemLocaleList.
 */
package com.cylelix.jiaenterfaces.utils.multilanguage;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.cylelix.jiaenterfaces.utils.cache.SPUtils;

import java.util.Locale;

/**
 * The app's language: one of the LanguageType values, kept in SPUtils under "language", applied
 * to the application's resources and to each activity's base context.
 */
public class MultiLanguageUtil {

    public static final String SAVE_LANGUAGE = "language";

    /**
     * Assigned once, under the class lock; the outer null check lets later init calls skip the
     * lock.
     */
    private static MultiLanguageUtil instance;

    private final Context context;
    private Locale systemLocale;

    private MultiLanguageUtil(Context context) {
        // Keeping the application context avoids holding on to an activity. A context whose
        // getApplicationContext is null is kept as given.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.systemLocale = readSystemLocale();
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil(context);
                }
            }
        }
    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MultiLanguageUtil.init(context) has not been called");
        }
        return instance;
    }

    /**
     * The locale is read from Resources.getSystem rather than the app's resources, so it stays the
     * device language even after setConfiguration has changed the app's.
     */
    private static Locale readSystemLocale() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        // From API 24 the configuration holds a locale list, whose first entry is the user's top
        // preference.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Remembers the system's languages after the user changes them, for LANGUAGE_FOLLOW_SYSTEM.
     */
    public void setSystemLocaleList(LocaleList localeList) {
        // A null or empty list keeps the previous system locale.
        if (localeList != null && localeList.size() > 0) {
            systemLocale = localeList.get(0);
        }
    }

    /**
     * The stored LanguageType value; LANGUAGE_FOLLOW_SYSTEM when none is stored.
     */
    public int getLanguageType() {
        return SPUtils.share().getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
    }

    public Locale getLanguageLocale() {
        switch (getLanguageType()) {
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            default:
                return systemLocale;
        }
    }

    /**
     * "zh" when the app shows Chinese, otherwise "en".
     */
    public String getStringLanguageType(Context context) {
        // For example, Locale.SIMPLIFIED_CHINESE has language "zh" and gives "zh", while a French
        // system locale under follow-system gives "en". The context argument is not read.
        return getLanguageLocale().getLanguage().contains("zh") ? "zh" : "en";
    }

    /**
     * Stores languageType and applies it.
     */
    public void updateLanguage(int languageType) {
        SPUtils.share().put(SAVE_LANGUAGE, languageType);
        setConfiguration();
    }

    /**
     * Applies the chosen language to the application's resources.
     */
    @SuppressWarnings("deprecation")
    public void setConfiguration() {
        Locale locale = getLanguageLocale();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // setLocale sets only the primary locale. On API 24 and later the list is replaced as
        // well, so resource lookup sees just the chosen language and not the system's fallbacks.
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }
        // This changes the application's shared resources in place; activities created later get
        // the language through attachBaseContext.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * newBase with the chosen language, for Activity.attachBaseContext.
     */
    public static Context attachBaseContext(Context newBase) {
        if (instance == null) {
            return newBase;
        }
        // The configuration is copied so that newBase's own resources are left unchanged;
        // createConfigurationContext builds a new context on top of the copy.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        Locale locale = instance.getLanguageLocale();
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }
        return newBase.createConfigurationContext(configuration);
    }
}
