package com.melsatra.client.utils;

import java.util.Locale;

/**
 * The current language as the server names it ("en", "cn", ...). The value is cached; passing
 * refresh re-reads it from the default Locale.
 */
public class LanguageUtils {
    private static volatile String language;

    private LanguageUtils() {}

    public static String getLanguage() {
        return getLanguage(false);
    }

    public static String getLanguage(boolean refresh) {
        if (refresh || language == null) {
            language = LocaleUtils.getLocale(Locale.getDefault().getLanguage()).name();
        }
        return language;
    }

    public static boolean supportChinese() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }
}
