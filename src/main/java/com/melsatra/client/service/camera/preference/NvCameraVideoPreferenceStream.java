/*
 * Converts the camera video preference, which carries only a flip flag, to and from the two forms
 * the template base class works with: the local function-setting record and the IoT shadow packet.
 * The function-setting side copies the flag field by field. The shadow side delegates to the POJO
 * factory and casts what it returns.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceVideo;
import com.melsatra.client.packet.preference.NvCameraVideoPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.utils.NvCameraPojoFactory;

class NvCameraVideoPreferenceStream  extends NvCameraPreferenceStreamTpl<NvCameraVideoPreference, NvIoTDeviceVideo> {
    @Override
    NvCameraVideoPreference readPreferenceFromFunctionSetting(NVLocalDeviceFunctionSetting stream) {
        NvCameraVideoPreference pref = new NvCameraVideoPreference();
        pref.flip = stream.flipOn;
        return pref;
    }

    @Override
    void writePreferenceToFunctionSetting(NvCameraVideoPreference pref, NVLocalDeviceFunctionSetting stream) {
        stream.flipOn = pref.flip;
    }

    @Override
    NvCameraVideoPreference readPreferenceFromShadow(NvIoTDeviceShadowInfo info) {
        // The cast only holds if the factory returns an instance of the class passed in; any other
        // type throws ClassCastException.
        return (NvCameraVideoPreference) NvCameraPojoFactory.getPreferenceFromShadow(info, NvCameraVideoPreference.class);
    }

    @Override
    NvIoTDeviceVideo writePreferenceToShadow(NvCameraVideoPreference pref) {
        return (NvIoTDeviceVideo) NvCameraPojoFactory.getPacketFromPreference(pref);
    }
}
