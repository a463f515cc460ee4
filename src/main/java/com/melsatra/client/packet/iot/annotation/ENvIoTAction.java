/*
 * Maps the action strings used in messages to typed constants, with UNKNOWN as the fallback for
 * anything that does not match.
 */
package com.melsatra.client.packet.iot.annotation;

import com.melsatra.client.utils.StringUtils;

public enum ENvIoTAction {
    UNKNOWN("-"),
    CONTROL("control"),
    PLAY("play"),
    SHADOW("shadow"),
    SHADOW_UPDATE("shadow_update_document"),
    WIFI_LIST("wifilist"),
    ERROR("error");
    private final String code;

    ENvIoTAction(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Compares against each constant's code while ignoring case, so "Play" gives PLAY. Null, empty
     * or unmatched input gives UNKNOWN, as does "-".
     */
    public static ENvIoTAction parse(String s) {
        if (StringUtils.isNullOrEmpty(s))
            return UNKNOWN;

        for (ENvIoTAction action : ENvIoTAction.values()) {
            if (action.getCode().equalsIgnoreCase(s))
                return action;
        }

        return UNKNOWN;
    }

    /**
     * Both null and UNKNOWN count as invalid.
     */
    public static boolean isValid(ENvIoTAction action) {
        return (action != null && UNKNOWN != action);
    }
}
