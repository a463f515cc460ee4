/*
 * Enum of relay channel codes carried in login packets, with getCode and parse to convert each
 * way.
 */
package com.melsatra.client.packet.master;

public enum ENvRelayChannel {
    UNKNOWN      (-1),
    AUDIO        (0),
    VIDEO        (1),
    COMMAND      (2),
    AUDIO_VIDEO  (3)
    ;

    private final int code;

    private ENvRelayChannel(int code) { this.code = code; }

    public int getCode() { return code; }

    public static final ENvRelayChannel parse(int code) {
        for(ENvRelayChannel t : ENvRelayChannel.values()) {
            if(t.code == code) {
                return t;
            }
        }
        // Unlisted codes such as 7 map to UNKNOWN, never to null.
        return UNKNOWN;
    }
}
