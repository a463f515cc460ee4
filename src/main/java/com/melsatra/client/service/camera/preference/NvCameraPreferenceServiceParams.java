/*
 * Wraps a device node and exposes the identifiers and capability flags that preference streams use
 * to choose between IoT shadow access and function setting calls.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.preference.INvPreferenceServiceParams;

public class NvCameraPreferenceServiceParams implements INvPreferenceServiceParams {

    private final NVLocalDeviceNode  device;
    private final boolean            supportFunctionSetting;

    /**
     * The device must be non-null; function setting support is captured once here, while isOnIoT
     * asks the device on every call.
     */
    public NvCameraPreferenceServiceParams(NVLocalDeviceNode device) {
        this.device = device;
        this.supportFunctionSetting = device.supportVersionDeviceFunctionSettings();
    }

    public String getSerialNumber() {
        return device.getSerialNumber();
    }

    /**
     * Read straight from the node's webEndpoint field.
     */
    public String getEndpoint() {
        return device.webEndpoint;
    }

    public long getDeviceID() {
        return device.getDeviceID();
    }

    public boolean isOnIoT() {
        return device.supportVersionIoT();
    }

    @Deprecated
    public boolean isFunctionSettingSupported() {
        return this.supportFunctionSetting;
    }

    public NVLocalDeviceNode getDevice() {
        return device;
    }

    public boolean isLAN() {
        return device != null && device.isLAN();
    }
}
