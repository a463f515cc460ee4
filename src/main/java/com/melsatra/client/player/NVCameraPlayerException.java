/*
 * Checked exception of the camera player carrying one of three error kinds, so callers can branch
 * on getErrorType instead of parsing the message.
 */
package com.melsatra.client.player;

public class NVCameraPlayerException extends Exception {

    public enum ErrorType {
        INVALID_PARAM,
        ILLEGAL_STATE,
        OPERATION_FAILED
    }

    private final ErrorType errorType;

    public NVCameraPlayerException(ErrorType errorType) {
        // Uses the kind's enum name as the message, e.g. ILLEGAL_STATE gives "ILLEGAL_STATE"; a
        // null kind gives "null".
        this(errorType, String.valueOf(errorType), null);
    }

    public NVCameraPlayerException(ErrorType errorType, String message) {
        this(errorType, message, null);
    }

    public NVCameraPlayerException(ErrorType errorType, String message, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
