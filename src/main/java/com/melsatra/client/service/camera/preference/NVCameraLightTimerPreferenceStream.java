/*
 * Maps the light timer preference onto its two transports: the manual and PIR timer values of a
 * device function setting for non-IoT devices, and a shadow packet produced by the shared POJO
 * factory for IoT devices. The template base class picks which pair of methods runs and does the
 * fetching and sending.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.packet.iot.shadow.NvIoTDeviceLightTimer;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.utils.NvCameraPojoFactory;

public class NVCameraLightTimerPreferenceStream extends NvCameraPreferenceStreamTpl<NvCameraLightTimerPreference, NvIoTDeviceLightTimer> {

    @Override
    NvCameraLightTimerPreference readPreferenceFromFunctionSetting(NVLocalDeviceFunctionSetting functionSetting) {
        // A new preference is built on each read, and only the two timer fields are copied from
        // the setting.
        NvCameraLightTimerPreference preference = new NvCameraLightTimerPreference();
        preference.manual = functionSetting.manualTimerParam;
        preference.pir = functionSetting.pirTimerParam;
        return preference;
    }

    @Override
    void writePreferenceToFunctionSetting(NvCameraLightTimerPreference preference, NVLocalDeviceFunctionSetting functionSetting) {
        // Only the two timer fields are overwritten, so every other field of the cached setting is
        // sent back as it was fetched.
        functionSetting.manualTimerParam = preference.manual;
        functionSetting.pirTimerParam = preference.pir;
    }

    @Override
    NvCameraLightTimerPreference readPreferenceFromShadow(NvIoTDeviceShadowInfo groundTruth) {
        return (NvCameraLightTimerPreference) NvCameraPojoFactory.getPreferenceFromShadow(groundTruth, NvCameraLightTimerPreference.class);
    }

    @Override
    NvIoTDeviceLightTimer writePreferenceToShadow(NvCameraLightTimerPreference preference) {
        return (NvIoTDeviceLightTimer) NvCameraPojoFactory.getPacketFromPreference(preference);
    }
}
