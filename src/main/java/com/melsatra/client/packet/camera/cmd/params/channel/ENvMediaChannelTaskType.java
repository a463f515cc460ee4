/*
 * Names channel task kinds by integer code and translates the service-level ENvCameraTaskType into
 * them. The integer parse scans the constants and falls back to UNKNOWN. The enum parse maps
 * several service types onto fewer channel types.
 */
package com.melsatra.client.packet.camera.cmd.params.channel;

import com.melsatra.client.service.camera.enums.ENvCameraTaskType;

public enum ENvMediaChannelTaskType {
    
    UNKNOWN(0),
    LIVE(1),
    REPLAY(2),
    DOWNLOAD(3);
    
    private final int code;
    
    private ENvMediaChannelTaskType(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
    
    public static ENvMediaChannelTaskType parse(int code) {
        for (ENvMediaChannelTaskType type : values()) {
            if (code == type.getCode()) {
                return type;
            }
        }
        return UNKNOWN;
    }
    
    /**
     * Returns UNKNOWN for a null argument instead of letting the switch throw.
     */
    static public ENvMediaChannelTaskType parse(ENvCameraTaskType type) {
        if (type == null) {
            return UNKNOWN;
        }
        // CONFIG and DOWNLOAD both become DOWNLOAD, and DOORBELL_CALL becomes LIVE; any service
        // type not listed falls through to UNKNOWN.
        switch (type) {
            case CONFIG:
                return DOWNLOAD;
            case DOWNLOAD:
                return DOWNLOAD;
            case LIVE:
                return LIVE;
            case DOORBELL_CALL:
                return LIVE;
            case REPLAY:
                return REPLAY;
            default:
                break;
        }
        return UNKNOWN;
    }
}
