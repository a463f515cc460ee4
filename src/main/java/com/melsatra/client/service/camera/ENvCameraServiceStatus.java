/*
 * Names the camera service's lifecycle states with codes 0 to 5. parse returns IDLE, not ERROR or
 * null, for any code without a match, such as 9.
 */
package com.melsatra.client.service.camera;

public enum ENvCameraServiceStatus {
    ERROR (0),
    IDLE (1),
    STARTING (2),
    STARTED (3),
    STOP (4),
    RESTARTING (5);

    private final int code;
    ENvCameraServiceStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ENvCameraServiceStatus parse(int code) {
        for (ENvCameraServiceStatus status : ENvCameraServiceStatus.values()) {
            if (status.code == code) {
                return  status;
            }
        }

        return IDLE;
    }
}
