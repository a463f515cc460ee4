/*
 * Maps the two-letter direction codes used in messages to typed constants. A code that is missing
 * or unknown becomes UNKNOWN.
 */
package com.melsatra.client.packet.iot.annotation;

import com.melsatra.client.utils.StringUtils;

public enum ENvIoTPacketDirection {
    UNKNOWN("-"),
    SERVER_TO_CLIENT("cs"),
    CLIENT_TO_SERVER("sc"),
    CLIENT_TO_DEVICE("dc"),
    DEVICE_TO_CLIENT("cd");
    private final String code;

    ENvIoTPacketDirection(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Compares against each constant's code while ignoring case, so "DC" gives CLIENT_TO_DEVICE.
     * Null, empty or unmatched input gives UNKNOWN.
     */
    public static ENvIoTPacketDirection parse(String s) {
        if (StringUtils.isNullOrEmpty(s))
            return UNKNOWN;

        for (ENvIoTPacketDirection direction : ENvIoTPacketDirection.values()) {
            if (direction.getCode().equalsIgnoreCase(s))
                return direction;
        }

        return UNKNOWN;
    }
}
