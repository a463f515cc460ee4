/*
 * Maps the smart guard on/off preference to a single flag in the device function setting for
 * non-IoT devices, and to and from shadow data through the POJO factory for IoT devices. The
 * template base class decides which pair runs and does the fetch and send.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceSmartGuard;
import com.melsatra.client.packet.preference.NvCameraSmartGuardPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.utils.NvCameraPojoFactory;

class NvCameraSmartGuardPreferenceStream extends NvCameraPreferenceStreamTpl<NvCameraSmartGuardPreference, NvIoTDeviceSmartGuard> {

    @Override
    NvCameraSmartGuardPreference readPreferenceFromFunctionSetting(NVLocalDeviceFunctionSetting functionSetting) {
        NvCameraSmartGuardPreference preference = new NvCameraSmartGuardPreference();
        preference.smartGuardOn = functionSetting.smartGuardOn;
        return preference;
    }

    @Override
    void writePreferenceToFunctionSetting(NvCameraSmartGuardPreference preference, NVLocalDeviceFunctionSetting functionSetting) {
        // Only this flag changes, and the rest of the cached setting is sent back as fetched.
        functionSetting.smartGuardOn = preference.smartGuardOn;
    }

    @Override
    NvCameraSmartGuardPreference readPreferenceFromShadow(NvIoTDeviceShadowInfo info) {
        // The factory is told which preference class to extract and returns a general type, hence
        // the cast.
        return (NvCameraSmartGuardPreference) NvCameraPojoFactory.getPreferenceFromShadow(info, NvCameraSmartGuardPreference.class);
    }

    @Override
    NvIoTDeviceSmartGuard writePreferenceToShadow(NvCameraSmartGuardPreference preference) {
        return (NvIoTDeviceSmartGuard) NvCameraPojoFactory.getPacketFromPreference(preference);
    }
}
