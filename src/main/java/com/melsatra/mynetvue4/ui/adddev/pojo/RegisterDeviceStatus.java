/*
 * States of a device registration: unknown, in progress, succeeded, failed.
 */
package com.melsatra.mynetvue4.ui.adddev.pojo;

public enum RegisterDeviceStatus {
    UNKNOWN,
    REGISTERING,
    SUCCESS,
    FAILED
}
