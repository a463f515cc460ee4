/*
 * Pairs each named error with a fixed integer code; parse scans the constants in order and returns
 * UNKNOWN_ERROR for any unmatched code, so both 0 and 9 give UNKNOWN_ERROR.
 */
package com.melsatra.client.packet.camera.cmd.ack;

public enum ENvCameraCMDError {

    UNKNOWN_ERROR(0),
    TOKEN_INVALID(1),
    REPLAY_FILE_NOT_FOUND(2),
    CODEC_ERROR(3),
    SESSIONS_LIMIT_EXCESS(4);

    private final int code;

    private ENvCameraCMDError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ENvCameraCMDError parse(int code) {
        for (ENvCameraCMDError e: values()) {
            if (code == e.code) {
                return e;
            }
        }
        return UNKNOWN_ERROR;
    }
}
