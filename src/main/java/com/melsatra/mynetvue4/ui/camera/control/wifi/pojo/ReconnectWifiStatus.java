/*
 * Three outcomes of a Wi-Fi reconnect: not known yet, succeeded or failed.
 */
package com.melsatra.mynetvue4.ui.camera.control.wifi.pojo;

public enum ReconnectWifiStatus {
    UNKNOWN,
    SUCCESS,
    FAILED
}
