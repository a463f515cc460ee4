/*
 * Device event types whose numeric code is their position in the declaration: getCode returns the
 * ordinal, and parse maps a code back, returning null for any code below 0 or past the last
 * constant.
 */
package com.melsatra.client.packet.common;

/**
 * Device event types of the first version; the ordinal is the wire code (see NVDeviceEventTypeV2).
 */
public enum ENvDeviceEventType {
    MOTION,
    TH,
    NOISE,
    SP,
    NEW_MOTION,
    NEW_TH,
    NEW_NOISE,
    PLAY,
    UPDATE_FIRMWARE,
    DOOR_BELL,
    CAMERA_DATA,
    CAMERA_LOG,
    TIME_ALBUM,
    DOOR_BELL_V2,
    BATTERY_POWER,
    DELETE_NEW_MOTION,
    DELETE_TIME_ALBUM,
    VOICE_MESSAGE,
    CONFIRM_VOICE_MESSAGE,
    START_VIDEO_DETECTION,
    STOP_VIDEO_DETECTION,
    START_DOOR_BELL_V3,
    STOP_DOOR_BELL_V3,
    STOP_FULL_RECORD,
    START_FULL_RECORD,
    /**
     * Codes are ordinals, so inserting or reordering constants renumbers every later type;
     * parse(9) gives DOOR_BELL, parse(25) gives DEMOLITION_ALARM and parse(26) gives null.
     */
    DEMOLITION_ALARM;

    public int getCode() {
        return ordinal();
    }

    public static ENvDeviceEventType parse(int code) {
        ENvDeviceEventType[] values = values();
        return (code >= 0 && code < values.length) ? values[code] : null;
    }
}
