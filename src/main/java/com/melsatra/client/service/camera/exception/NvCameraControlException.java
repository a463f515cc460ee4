/*
 * Checked exception carrying a camera control error code; the one-argument form uses the code's
 * enum name as the message, or "null" for a null code.
 */
package com.melsatra.client.service.camera.exception;

public class NvCameraControlException extends Exception {
    private final ENvCameraControlError error;

    public NvCameraControlException(ENvCameraControlError error) {
        super(String.valueOf(error));
        this.error = error;
    }

    /**
     * Keeps the code but replaces the default message with the given text.
     */
    public NvCameraControlException(ENvCameraControlError error, String message) {
        super(message);
        this.error = error;
    }

    public ENvCameraControlError getError() {
        return error;
    }
}
