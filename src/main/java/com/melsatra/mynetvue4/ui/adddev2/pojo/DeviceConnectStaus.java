package com.melsatra.mynetvue4.ui.adddev2.pojo;

/**
 * Progress of connecting and registering a new device, shown by the connect screens.
 */
public enum DeviceConnectStaus {
    CONNECTING,
    DEVICE_REGISTERING,
    SUCCESS,
    FAILED,
    OFFLINE_FAILED
}
