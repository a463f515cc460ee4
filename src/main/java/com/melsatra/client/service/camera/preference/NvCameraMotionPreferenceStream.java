/*
 * Maps the motion detection preference (its on flag, alarm time period, sensitivity and zone set)
 * onto a device function setting for non-IoT devices, and onto shadow data through the POJO
 * factory for IoT devices. The template base class decides the path and makes the network calls.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.packet.iot.shadow.NvIoTDeviceMotion;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.utils.NvCameraPojoFactory;

import java.util.HashSet;

class NvCameraMotionPreferenceStream extends NvCameraPreferenceStreamTpl<NvCameraMotionPreference, NvIoTDeviceMotion> {

    @Override
    NvCameraMotionPreference readPreferenceFromFunctionSetting(NVLocalDeviceFunctionSetting functionSetting) {
        NvCameraMotionPreference preference = new NvCameraMotionPreference();
        preference.on = functionSetting.motionOn;
        preference.time = functionSetting.alarmTimePeriod;
        preference.sensitivity = functionSetting.sensitivity;
        // The zone set is always a new set, so a missing zone list reads as empty and the
        // preference never shares a set with the cached setting.
        preference.zones = new HashSet<>();
        if (functionSetting.motionZones != null) {
            preference.zones.addAll(functionSetting.motionZones);
        }
        return preference;
    }

    @Override
    void writePreferenceToFunctionSetting(NvCameraMotionPreference preference, NVLocalDeviceFunctionSetting functionSetting) {
        functionSetting.motionOn = preference.on;
        functionSetting.alarmTimePeriod = preference.time;
        functionSetting.sensitivity = preference.sensitivity;
        // A new set replaces the setting's zones, so a preference with null zones sends an empty
        // zone set, and duplicate zones collapse into one entry.
        functionSetting.motionZones = new HashSet<>();
        if (preference.zones != null) {
            functionSetting.motionZones.addAll(preference.zones);
        }
    }

    @Override
    NvCameraMotionPreference readPreferenceFromShadow(NvIoTDeviceShadowInfo info) {
        return (NvCameraMotionPreference) NvCameraPojoFactory.getPreferenceFromShadow(info, NvCameraMotionPreference.class);
    }

    @Override
    NvIoTDeviceMotion writePreferenceToShadow(NvCameraMotionPreference preference) {
        return (NvIoTDeviceMotion) NvCameraPojoFactory.getPacketFromPreference(preference);
    }
}
