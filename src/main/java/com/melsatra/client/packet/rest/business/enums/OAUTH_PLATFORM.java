/*
 * Maps OAuth platform codes to constants. Here valueOf(int) overloads the built-in
 * valueOf(String).
 */
package com.melsatra.client.packet.rest.business.enums;

public enum OAUTH_PLATFORM {
    UNKNOWN(-1),
    WECHAT(1),
    FACEBOOK(2);

    private final int value;

    private OAUTH_PLATFORM(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unlike the null-returning lookups in the other enums here, any unmatched code, such as 0 or
     * 5, maps to UNKNOWN. Code -1 also reaches UNKNOWN, through the default branch.
     */
    public static OAUTH_PLATFORM valueOf(int value) {
        OAUTH_PLATFORM mode = null;

        switch (value) {
            case 1:
                mode = WECHAT;
                break;
            case 2:
                mode = FACEBOOK;
                break;
            default:
                mode = UNKNOWN;
                break;
        }

        return mode;
    }
}
