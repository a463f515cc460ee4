/*
 * Audio direction codes from 0 to 3, with lookup by code through parse.
 */
package com.melsatra.client.service.camera.enums;

public enum ENvCameraAudioDirection {
    OFF(0),
    DEVICE2CLIENT(1),
    CLIENT2DEVICE(2),
    TWOWAY(3)
    ;

    private final int code;

    private ENvCameraAudioDirection(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ENvCameraAudioDirection parse(int code) {
        for (ENvCameraAudioDirection type : ENvCameraAudioDirection.values()) {
            if (code == type.code) {
                return type;
            }
        }
        // Codes that match no constant fall back to TWOWAY, not OFF, e.g. parse(7) gives TWOWAY.
        return TWOWAY;
    }
}
