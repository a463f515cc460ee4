/*
 * Extends the older ENvDeviceEventType with new smart guard event kinds, using numeric codes that
 * both old and new code can read. Constants copied from the old enum take that enum's ordinal as
 * their code, so their codes follow its declaration order. The new kinds carry fixed codes 26 to
 * 29, and UNKNOWN carries -1. The two parse overloads turn a code or an old constant into a V2
 * constant, and rollBack goes the other way for callers that still expect the old type.
 */
package com.melsatra.client.packet.rest.business.enums;

import com.melsatra.client.packet.common.ENvDeviceEventType;

/**
 * @description 全新的 V2 版本的设备 事件类型.
 */
public enum NVDeviceEventTypeV2 {
    UNKNOWN(-1),
    // ====== V1 老版本的 事件类型 ======
    MOTION(ENvDeviceEventType.MOTION),
    TH(ENvDeviceEventType.TH),
    NOISE(ENvDeviceEventType.NOISE),
    SP(ENvDeviceEventType.SP),
    NEW_MOTION(ENvDeviceEventType.NEW_MOTION),
    NEW_TH(ENvDeviceEventType.NEW_TH),
    NEW_NOISE(ENvDeviceEventType.NEW_NOISE),
    PLAY(ENvDeviceEventType.PLAY),
    UPDATE_FIRMWARE(ENvDeviceEventType.UPDATE_FIRMWARE),
    DOOR_BELL(ENvDeviceEventType.DOOR_BELL),
    CAMERA_DATA(ENvDeviceEventType.CAMERA_DATA),
    CAMERA_LOG(ENvDeviceEventType.CAMERA_LOG),
    TIME_ALBUM(ENvDeviceEventType.TIME_ALBUM),
    DOOR_BELL_V2(ENvDeviceEventType.DOOR_BELL_V2),
    BATTERY_POWER(ENvDeviceEventType.BATTERY_POWER),
    DELETE_NEW_MOTION(ENvDeviceEventType.DELETE_NEW_MOTION),
    DELETE_TIME_ALBUM(ENvDeviceEventType.DELETE_TIME_ALBUM),
    VOICE_MESSAGE(ENvDeviceEventType.VOICE_MESSAGE),
    CONFIRM_VOICE_MESSAGE(ENvDeviceEventType.CONFIRM_VOICE_MESSAGE),
    START_VIDEO_DETECTION(ENvDeviceEventType.START_VIDEO_DETECTION),
    STOP_VIDEO_DETECTION(ENvDeviceEventType.STOP_VIDEO_DETECTION),
    START_DOOR_BELL_V3(ENvDeviceEventType.START_DOOR_BELL_V3),
    STOP_DOOR_BELL_V3(ENvDeviceEventType.STOP_DOOR_BELL_V3),
    STOP_FULL_RECORD(ENvDeviceEventType.STOP_FULL_RECORD),
    START_FULL_RECORD(ENvDeviceEventType.START_FULL_RECORD),
    DEMOLITION_ALARM(ENvDeviceEventType.DEMOLITION_ALARM),
    // ====== V2 新增事件分类 ======
    // smart home
    SMART_GUARD_CALL(26),
    SMART_GUARD_DELIVER(27),
    SMART_GUARD_OPEN_DOOR(28),
    SMART_GUARD_LEAVE_MESSAGE(29),
    ;

    private final int CODE;

    NVDeviceEventTypeV2(int code) {
        this.CODE = code;
    }

    NVDeviceEventTypeV2(ENvDeviceEventType type) {
        // A null type gets -1, the same code as UNKNOWN.
        this.CODE = (null == type)? -1: type.ordinal();
    }

    public int getCode() { return CODE; }

    /**
     * Returns the first constant whose code matches. UNKNOWN is declared first with -1, so
     * parse(-1) yields UNKNOWN.
     */
    public static NVDeviceEventTypeV2 parse (int code)
    {
        for (NVDeviceEventTypeV2 t : NVDeviceEventTypeV2.values()) {
            if (t.CODE == code) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public static NVDeviceEventTypeV2 parse (ENvDeviceEventType t) {
        // There are 30 constants, so the bound is 28. Null, or any old constant whose ordinal
        // exceeds 28, returns UNKNOWN without scanning.
        if ((null == t) || (t.ordinal() > (NVDeviceEventTypeV2.values().length -2))) {
            return UNKNOWN;
        }

        // Otherwise this returns the V2 constant whose code equals the old constant's ordinal, or
        // UNKNOWN if none does.
        for (NVDeviceEventTypeV2 type : NVDeviceEventTypeV2.values()) {
            if (type.CODE == t.ordinal()) {
                return type;
            }
        }

        return UNKNOWN;
    }

    /**
     * 兼容老版本的代码，将新版的类型转化为老版的。
     */
    public static ENvDeviceEventType rollBack(NVDeviceEventTypeV2 t) {
        // Null and UNKNOWN both fall back to MOTION rather than null, so this method never returns
        // null.
        if ((null == t) || (UNKNOWN == t)) {
            return ENvDeviceEventType.MOTION;
        }

        // Finds the old constant whose ordinal equals this code. The smart guard codes 26 to 29
        // match only if the old enum has that many constants; otherwise the loop ends and MOTION
        // is returned.
        for (ENvDeviceEventType type : ENvDeviceEventType.values()) {
            if (type.ordinal() == t.CODE) {
                return type;
            }
        }

        return ENvDeviceEventType.MOTION;
    }
}
