/*
 * Maps a message version string to a typed constant. Any string it cannot read falls back to V1.
 */
package com.melsatra.client.packet.iot.annotation;

import com.melsatra.client.utils.StringUtils;

public enum ENvIoTVersion {
    V1("1"),
    V2("2");
    private final String code;

    ENvIoTVersion(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The match is exact and case-sensitive. Null, empty or unmatched input such as "3" gives V1,
     * so this never returns null.
     */
    public static ENvIoTVersion parse(String s) {
        if (StringUtils.isNullOrEmpty(s))
            return V1;

        for (ENvIoTVersion version : ENvIoTVersion.values()) {
            if (version.getCode().equals(s))
                return version;
        }

        return V1;
    }

    /**
     * Only null is invalid, because no constant here means "unknown".
     */
    public static boolean isValid(ENvIoTVersion version) {
        return (version != null);
    }
}
