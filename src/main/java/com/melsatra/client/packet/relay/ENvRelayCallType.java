/*
 * Maps integer relay call codes to call kinds and back. parse checks every constant in turn and
 * falls back to UNKNOWN, whose code is -1, when no code matches.
 */
package com.melsatra.client.packet.relay;

public enum ENvRelayCallType {

    UNKNOWN(-1),
    CLIENT_CALL(0),
    DOOR_BELL_CALL(1),
    REPLAY(2),
    SMART_GUARD(3),
    ;

    ENvRelayCallType(int code) {
        this.code = code;
    }

    private final int code;

    public int getCode() {
        return code;
    }

    public static ENvRelayCallType parse(int code) {
        for (ENvRelayCallType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
