/*
 * Maps integer relay login result codes to constants and back.
 */
package com.melsatra.client.packet.relay;

public enum ENvRelayClientLoginResult {

    SUCCESS(0),
    ALREADY_LOGIN(1),
    BAD_REQUEST(2),
    SESSION_CLOSED(3),
    UNKNOWN(-1),
    ;

    ENvRelayClientLoginResult(int code) {
        this.code = code;
    }

    private final int code;

    public int getCode() {
        return code;
    }

    /**
     * parse checks each constant in declaration order. An unmatched code such as 7 returns UNKNOWN
     * rather than null, so callers need no null check.
     */
    public static ENvRelayClientLoginResult parse(int code) {
        for (ENvRelayClientLoginResult v : values()) {
            if (v.code == code) {
                return v;
            }
        }
        return UNKNOWN;
    }

}
