/*
 * Media type codes with lookup by code. The codes are not in declaration order (AUDIO_VIDEO is 4,
 * IMAGE is 3), so parse(3) returns IMAGE and an unmatched code such as 5 returns UNKNOWN.
 */
package com.melsatra.client.service.camera.enums;

public enum ENvConnectionMediaType {
    UNKNOWN(0),
    AUDIO_ONLY(1),
    VIDEO_ONLY(2),
    AUDIO_VIDEO(4),
    IMAGE(3),
    ;
    private final int code;
    private ENvConnectionMediaType(int c) {
        this.code = c;
    }
    public static ENvConnectionMediaType parse(int code) {
        for (ENvConnectionMediaType t : ENvConnectionMediaType.values()) {
            if (t.code == code) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
