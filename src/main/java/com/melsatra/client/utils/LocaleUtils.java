package com.melsatra.client.utils;

import com.melsatra.client.packet.rest.local.pojo.NVClientLocale;

public class LocaleUtils {
    private LocaleUtils() {}

    /**
     * Maps a language code ("zh", "en", ...) to the server's locale; unknown codes give en.
     */
    public static NVClientLocale getLocale(String language) {
        return NVClientLocale.parse(language);
    }
}
