package com.melsatra.mynetvue4.ui.adddev.pojo;

/**
 * How a device gets onto the network: QR code on Wi-Fi (WIRELESS), SmartLink broadcast, or cable.
 */
public enum ConnectType {
    UNKNOWN,
    WIRELESS,
    SMARTLINK,
    WIRED
}
