/*
 * Maps the chime preference to and from device storage: for non-IoT devices its shortcutTime and
 * type fields travel as the function setting's chimeDuration and chimeType, and for IoT devices
 * the POJO factory converts it to and from shadow data. Fetching and sending are left to the
 * template base class.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.packet.iot.shadow.NvIoTDeviceChime;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.preference.NvCameraChimePreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.utils.NvCameraPojoFactory;

class NvCameraChimePreferenceStream extends NvCameraPreferenceStreamTpl<NvCameraChimePreference, NvIoTDeviceChime> {

    @Override
    NvCameraChimePreference readPreferenceFromFunctionSetting(NVLocalDeviceFunctionSetting functionSetting) {
        NvCameraChimePreference preference = new NvCameraChimePreference();
        preference.shortcutTime = functionSetting.chimeDuration;
        preference.type = functionSetting.chimeType;
        return preference;
    }

    @Override
    void writePreferenceToFunctionSetting(NvCameraChimePreference preference, NVLocalDeviceFunctionSetting functionSetting) {
        // Writes into the setting object the base class cached, so fields other than the chime
        // pair keep their fetched values when the whole setting is sent.
        functionSetting.chimeDuration = preference.shortcutTime;
        functionSetting.chimeType = preference.type;
    }

    @Override
    NvCameraChimePreference readPreferenceFromShadow(NvIoTDeviceShadowInfo info) {
        return (NvCameraChimePreference) NvCameraPojoFactory.getPreferenceFromShadow(info, NvCameraChimePreference.class);
    }

    @Override
    NvIoTDeviceChime writePreferenceToShadow(NvCameraChimePreference preference) {
        return (NvIoTDeviceChime) NvCameraPojoFactory.getPacketFromPreference(preference);
    }
}
