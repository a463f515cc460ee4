/*
 * Converts the camera voice-character preference between the function-setting record, the IoT
 * shadow packet and the REST service. It overrides the public read and write entry points. When
 * the params say the device is on IoT, reading uses a REST get request and writing uses a REST
 * update request keyed by serial number, and the base class is skipped. Otherwise both calls defer
 * to the base class.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceVoiceCharacter;
import com.melsatra.client.packet.preference.NvCameraVoiceCharacterPreference;
import com.melsatra.client.packet.rest.api.request.NVRestAPIGetDeviceVoiceCharacterRequest;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDeviceVoiceCharacterRequest;
import com.melsatra.client.packet.utils.NvCameraPojoFactory;
import com.melsatra.client.service.rest.NVAPIException;

class NvCameraVoiceCharacterPreferenceStream extends NvCameraPreferenceStreamTpl<NvCameraVoiceCharacterPreference, NvIoTDeviceVoiceCharacter> {
    @Override
    public NvCameraVoiceCharacterPreference readPreference(NvCameraPreferenceServiceParams params) throws NVAPIException {
        if (params.isOnIoT()) {
            NvCameraVoiceCharacterPreference pref = new NvCameraVoiceCharacterPreference();
            NVRestAPIGetDeviceVoiceCharacterRequest req = new NVRestAPIGetDeviceVoiceCharacterRequest(params.getSerialNumber());
            // Only the voiceCharacter field of the REST response is kept, on a fresh preference
            // object; a REST failure surfaces as NVAPIException.
            pref.voiceCharacter = NvManagers.SERVICE.rest()
                    .getDeviceVoiceCharacter(params.getEndpoint(), req).voiceCharacter;
            return pref;
        }

        // Non-IoT devices take the template's normal read path.
        return super.readPreference(params);
    }

    @Override
    public void writePreference(NvCameraPreferenceServiceParams params, NvCameraVoiceCharacterPreference pref) throws NVAPIException {
        if (params.isOnIoT()) {
            // The serial number goes both into the request body and as a separate argument to the
            // update call.
            NVLocalWebUpdateDeviceVoiceCharacterRequest req = new NVLocalWebUpdateDeviceVoiceCharacterRequest(params.getSerialNumber(), pref.voiceCharacter);
            NvManagers.SERVICE.rest().updateDeviceVoiceCharacter(params.getEndpoint(), req, params.getSerialNumber());
        }
        else {
            // Non-IoT writes go through the template path, which may use the mapping methods
            // below.
            super.writePreference(params, pref);
        }
    }

    @Override
    NvCameraVoiceCharacterPreference readPreferenceFromFunctionSetting(NVLocalDeviceFunctionSetting stream) {
        NvCameraVoiceCharacterPreference pref = new NvCameraVoiceCharacterPreference();
        // A plain field copy with no null checks, so a null record throws NullPointerException;
        // the write method below mirrors it.
        pref.voiceCharacter = stream.voiceCharacter;
        return pref;
    }

    @Override
    void writePreferenceToFunctionSetting(NvCameraVoiceCharacterPreference pref, NVLocalDeviceFunctionSetting stream) {
        stream.voiceCharacter = pref.voiceCharacter;
    }

    @Override
    NvCameraVoiceCharacterPreference readPreferenceFromShadow(NvIoTDeviceShadowInfo info) {
        return (NvCameraVoiceCharacterPreference) NvCameraPojoFactory.getPreferenceFromShadow(info, NvCameraVoiceCharacterPreference.class);
    }

    @Override
    NvIoTDeviceVoiceCharacter writePreferenceToShadow(NvCameraVoiceCharacterPreference pref) {
        return (NvIoTDeviceVoiceCharacter) NvCameraPojoFactory.getPacketFromPreference(pref);
    }
}
