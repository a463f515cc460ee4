/*
 * Task type codes, with lookup by code and conversion to and from relay call types.
 */
package com.melsatra.client.service.camera.enums;

import com.melsatra.client.packet.relay.ENvRelayCallType;

public enum ENvCameraTaskType {
    UNKNOWN(0),
    LIVE(1),
    REPLAY(2),
    CONFIG(3),
    DOWNLOAD(4),
    UPDATE_FIRMWARE(5),
    NVRFS(6),
    NVR_TRANSPORT(7), /* NVR special transport */
    DOORBELL_CALL(8)
    ;

    final private int code;

    private ENvCameraTaskType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * An unmatched code such as 9 returns UNKNOWN.
     */
    static public ENvCameraTaskType getByCode(int code) {
        for (ENvCameraTaskType t : ENvCameraTaskType.values()) {
            if (t.code == code) {
                return t;
            }
        }
        return UNKNOWN;
    }

    /**
     * Client calls and doorbell calls both become LIVE; other call types become UNKNOWN. A null
     * argument throws NullPointerException from the enum switch, unlike toCallType, which maps
     * null to UNKNOWN.
     */
    public static ENvCameraTaskType parse(ENvRelayCallType type) {
        switch (type) {
            case CLIENT_CALL:
            case DOOR_BELL_CALL:
                return LIVE;
            case REPLAY:
                return REPLAY;
            default:
                return UNKNOWN;
        }
    }

    /**
     * LIVE always maps back to CLIENT_CALL, so DOOR_BELL_CALL becomes LIVE and then CLIENT_CALL.
     * DOORBELL_CALL and every task type other than LIVE and REPLAY become UNKNOWN.
     */
    public static ENvRelayCallType toCallType(ENvCameraTaskType type) {
        if (type == null) {
            return ENvRelayCallType.UNKNOWN;
        }

        switch (type) {
            case LIVE:
                return ENvRelayCallType.CLIENT_CALL;
            case REPLAY:
                return ENvRelayCallType.REPLAY;
            default:
                return ENvRelayCallType.UNKNOWN;
        }
    }
}
