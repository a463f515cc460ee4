/*
 * Names the media kinds of a channel by integer code; parse returns UNKNOWN for unlisted codes, so
 * 5 gives UNKNOWN.
 */
package com.melsatra.client.packet.camera.cmd.params.channel;

public enum ENvMediaChannelMediaType {
    UNKNOWN(0),
    VIDEO(1),
    AUDIO(2),
    IMAGE(3);
    
    private final int code;
    private ENvMediaChannelMediaType(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
    public static ENvMediaChannelMediaType parse(int code) {
        for (ENvMediaChannelMediaType type : values()) {
            if (code == type.getCode()) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
