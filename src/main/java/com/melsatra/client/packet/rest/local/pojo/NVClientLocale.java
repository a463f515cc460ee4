/*
 * Turns a client locale string into one of five supported locales, falling back to en for anything
 * it does not recognise.
 */
package com.melsatra.client.packet.rest.local.pojo;

public enum NVClientLocale {
    en,
    cn,
    es,
    fr,
    pt,
    ;

    /**
     * Null or empty gives en, and "zh" in any case maps to cn; otherwise constant names are
     * matched ignoring case, so "FR" gives fr and "de" gives en.
     */
    public static NVClientLocale parse(String locale) {
        if(locale == null || locale.isEmpty()) {
            return en;
        } else if(locale.equalsIgnoreCase("zh")) {
            return cn;
        } else {
            for(NVClientLocale l : values()) {
                if(l.name().equalsIgnoreCase(locale)) {
                    return l;
                }
            }

            return en;
        }
    }
}
