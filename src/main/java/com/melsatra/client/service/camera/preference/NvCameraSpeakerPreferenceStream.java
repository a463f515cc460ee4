/*
 * Maps the speaker volume preference to the function setting's speakerVolume for non-IoT devices,
 * and to shadow data through the POJO factory for IoT devices, leaving transport to the template
 * base class.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceSpeaker;
import com.melsatra.client.packet.preference.NvCameraSpeakerPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.utils.NvCameraPojoFactory;

class NvCameraSpeakerPreferenceStream extends NvCameraPreferenceStreamTpl<NvCameraSpeakerPreference, NvIoTDeviceSpeaker> {

    @Override
    NvCameraSpeakerPreference readPreferenceFromFunctionSetting(NVLocalDeviceFunctionSetting functionSetting) {
        NvCameraSpeakerPreference preference = new NvCameraSpeakerPreference();
        // The volume is copied as stored in both directions, with no range check or conversion.
        preference.volume = functionSetting.speakerVolume;
        return preference;
    }

    @Override
    void writePreferenceToFunctionSetting(NvCameraSpeakerPreference preference, NVLocalDeviceFunctionSetting functionSetting) {
        functionSetting.speakerVolume = preference.volume;
    }

    @Override
    NvCameraSpeakerPreference readPreferenceFromShadow(NvIoTDeviceShadowInfo groundTruth) {
        return (NvCameraSpeakerPreference) NvCameraPojoFactory.getPreferenceFromShadow(groundTruth, NvCameraSpeakerPreference.class);
    }

    @Override
    NvIoTDeviceSpeaker writePreferenceToShadow(NvCameraSpeakerPreference preference) {
        // The factory returns a general packet type, so the cast relies on it producing an
        // NvIoTDeviceSpeaker for this preference class.
        return (NvIoTDeviceSpeaker) NvCameraPojoFactory.getPacketFromPreference(preference);
    }
}
