/*
 * Maps integer hang-up result codes to constants and back. Its codes differ from the login
 * results: SESSION_CLOSED is 2 here but 3 there.
 */
package com.melsatra.client.packet.relay;

public enum ENvRelayHangUpResult {

    SUCCESS(0),
    ALREADY_ANSWERED(1),
    SESSION_CLOSED(2),
    INVALID_REQUEST(3),
    UNKNOWN(-1),
    ;

    ENvRelayHangUpResult(int code) {
        this.code = code;
    }

    private final int code;

    public int getCode() {
        return code;
    }

    /**
     * Any code with no constant, such as 4, yields UNKNOWN instead of null.
     */
    public static ENvRelayHangUpResult parse(int code) {
        for (ENvRelayHangUpResult v : values()) {
            if (v.code == code) {
                return v;
            }
        }
        return UNKNOWN;
    }

}
