/*
 * Picks the settings object for a model. RENVIZA_PT gets its own AddDeviceInfoCamPT. Every other
 * type is built by AddDeviceInfo.generic, with a null type mapped to UNKNOWN first.
 */
package com.melsatra.mynetvue4.ui.adddev2.pojo;

import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

/** Creates the add-device settings of a model. */
public final class AddDeviceInfoFactory {
    private AddDeviceInfoFactory() {}

    public static AddDeviceInfo createAddDeviceInfo(DeviceType deviceType) {
        if (deviceType == DeviceType.RENVIZA_PT) {
            return new AddDeviceInfoCamPT();
        }
        return AddDeviceInfo.generic(deviceType == null ? DeviceType.UNKNOWN : deviceType);
    }
}
