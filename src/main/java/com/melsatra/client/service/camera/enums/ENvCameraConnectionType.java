/*
 * Connection type codes with a lookup by code; getTag returns the constant's name, e.g. "TCP_LAN".
 */
package com.melsatra.client.service.camera.enums;

public enum ENvCameraConnectionType {
    UNKNOWN(0),
    TCP_LAN (1),
    UDP_PUNCH(2),
    TCP_TRAN(3),
    TCP_TRAN_RING(4),
    AWS_S3(5),
    NONE(-1),
    ANY(-2),
    ;

    private final int code;

    ENvCameraConnectionType(int code) {
        this.code = code;
    }

    public String getTag() {
        return name();
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear search over the values. An unmatched code such as 9 gives UNKNOWN, while -1 and -2
     * resolve to NONE and ANY.
     */
    public static ENvCameraConnectionType parse(int code) {
        for (ENvCameraConnectionType type : ENvCameraConnectionType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
