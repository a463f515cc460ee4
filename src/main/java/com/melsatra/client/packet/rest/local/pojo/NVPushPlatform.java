/*
 * Enum tying each push notification service to the integer code used on the wire; parse maps a
 * code back to its constant.
 */
package com.melsatra.client.packet.rest.local.pojo;

public enum NVPushPlatform {
    UNKNOWN(0),
    APNS(1),
    APNS_SANDBOX(2),
    ADM(3),
    GCM(4),
    BAIDU(5),
    WNS(6),
    MPNS(7),
    APNS_VOIP_SANDBOX(8),
    APNS_VOIP(9),
    JPUSH(10),;

    private final int code;
    private NVPushPlatform(int code) {
        this.code = code;
    }

    /**
     * A linear scan over values(); a code with no match, such as 42, yields GCM rather than
     * UNKNOWN, which only code 0 produces.
     */
    public static NVPushPlatform parse(int code) {
        for(NVPushPlatform c : values()) {
            if(code == c.code) {
                return c;
            }
        }

        return GCM;
    }

    public int getCode() {
        return this.code;
    }
}
