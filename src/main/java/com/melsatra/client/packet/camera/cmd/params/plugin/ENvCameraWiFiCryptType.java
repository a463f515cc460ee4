/*
 * Lists Wi-Fi encryption modes with their device codes. Unrecognised codes map to UNKNOWN (-1).
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

public enum ENvCameraWiFiCryptType {
    UNKNOWN(-1),
    AUTO(0),
    OPEN(1),
    WEP64(2),
    WEP128(3),
    WPA(4),
    WPA2(5),
    WPAWPA2(6),
    ;

    ENvCameraWiFiCryptType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Treats AUTO as open as well as OPEN; null and every WEP or WPA mode are not open.
     */
    static boolean isOpen(ENvCameraWiFiCryptType type){
        return type != null && (AUTO == type || OPEN == type);
    }

    public static ENvCameraWiFiCryptType parse(int status){
        for (ENvCameraWiFiCryptType cryptType : ENvCameraWiFiCryptType.values()){
            if (cryptType.code == status) {
                return cryptType;
            }
        }
        return UNKNOWN;
    }

    private final int code;
}
