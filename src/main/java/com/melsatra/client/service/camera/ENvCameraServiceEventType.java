/*
 * Maps integer event codes to named camera-service events and back. Each constant takes its code
 * from the nested Constants holder, getCode returns it, and parse scans every constant in
 * declaration order to turn a received code back into a constant. The codes run from -1 to 15 with
 * no duplicates, so parse can match at most one constant.
 */
package com.melsatra.client.service.camera;

public enum ENvCameraServiceEventType {
    UNKNOWN_ERROR(Constants.FLAG_UNKNOWN_ERROR),
    CAMERA_CONNECTING(Constants.FLAG_CAMERA_CONNECTING),
    CAMERA_CONNECTION_FAILED(Constants.FLAG_CAMERA_CONNECTION_FAILED),
    CAMERA_CONNECTED(Constants.FLAG_CAMERA_CONNECTED),
    CAMERA_DISCONNECTED(Constants.FLAG_CAMERA_DISCONNECTED),
    CAMERA_FEEDBACK_ERROR(Constants.FLAG_CAMERA_FEEDBACK_ERROR),
    CAMERA_LOGIN_SUCCESS(Constants.FLAG_CAMERA_LOGIN_SUCCESS),
    CAMERA_RELAY_LOGIN_RESULT(Constants.FLAG_CAMERA_RELAY_LOGIN_RESULT),
    CAMERA_CHANNELS_AVAILABLE(Constants.FLAG_CAMERA_CHANNELS_AVAILABLE),
    CAMERA_PLUGIN_AVAILABLE(Constants.FLAG_CAMERA_PLUGIN_AVAILABLE),
    RELAY_AUTH_ERROR(Constants.FLAG_RELAY_AUTH_ERROR),
    RELAY_DOORBELL_ANSWERED(Constants.FLAG_RELAY_DOORBELL_ANSWERED),
    RELAY_DOORBELL_HANGUP_RESULT(Constants.FLAG_RELAY_DOORBELL_HANGUP_RESULT),
    RELAY_DOORBELL_TIMEOUT(Constants.FLAG_RELAY_DOORBELL_TIMEOUT),
    RELAY_DOORBELL_CONNECTION_LOST(Constants.FLAG_RELAY_DOORBELL_CONNECTION_LOST),
    UNKNOWN_COMMAND_PACKET(Constants.FLAG_UNKNOWN_COMMAND_PACKET),
    UNKNOWN_DATA_PACKET(Constants.FLAG_UNKNOWN_DATA_PACKET);

    /**
     * Fixed at construction from the Constants holder and used by parse for the lookup.
     */
    private final int code;
    ENvCameraServiceEventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear search over values(). Any code without a match, such as 16 or -2, yields
     * UNKNOWN_ERROR, the same constant that code -1 gives, so callers cannot tell an unrecognised
     * code from an explicit unknown error. Null is never returned.
     */
    public static ENvCameraServiceEventType parse(int code) {
        for(ENvCameraServiceEventType type : ENvCameraServiceEventType.values()) {
            if (type.code == code) {
                return type;
            }
        }

        return UNKNOWN_ERROR;
    }

    /**
     * Keeping the codes in a nested class lets the constant declarations above refer to them by
     * qualified name, which would be an illegal forward reference for static fields declared later
     * in the enum body itself.
     */
    private static class Constants {
        /**
         * -1 is the only negative code. The rest run consecutively from 0 to 15 in the same order
         * as the enum constants.
         */
        private static final int FLAG_UNKNOWN_ERROR = -1;
        private static final int FLAG_CAMERA_CONNECTING = 0;
        private static final int FLAG_CAMERA_CONNECTION_FAILED = 1;
        private static final int FLAG_CAMERA_CONNECTED = 2;
        private static final int FLAG_CAMERA_DISCONNECTED = 3;
        private static final int FLAG_CAMERA_FEEDBACK_ERROR = 4;
        private static final int FLAG_CAMERA_LOGIN_SUCCESS = 5;
        private static final int FLAG_CAMERA_RELAY_LOGIN_RESULT = 6;
        private static final int FLAG_CAMERA_CHANNELS_AVAILABLE = 7;
        private static final int FLAG_CAMERA_PLUGIN_AVAILABLE = 8;
        private static final int FLAG_RELAY_AUTH_ERROR = 9;
        private static final int FLAG_RELAY_DOORBELL_ANSWERED = 10;
        private static final int FLAG_RELAY_DOORBELL_HANGUP_RESULT = 11;
        private static final int FLAG_RELAY_DOORBELL_TIMEOUT = 12;
        private static final int FLAG_RELAY_DOORBELL_CONNECTION_LOST = 13;
        private static final int FLAG_UNKNOWN_COMMAND_PACKET = 14;
        private static final int FLAG_UNKNOWN_DATA_PACKET = 15;
    }
}
