package com.melsatra.mynetvue4.ui.adddev.pojo;

/**
 * Why the add-device screens are shown: adding a new device, or giving an existing one a new Wi-Fi.
 */
public enum ActionType {
    UNKNOWN,
    ADD_DEV,
    CONFIG_WIFI
}
