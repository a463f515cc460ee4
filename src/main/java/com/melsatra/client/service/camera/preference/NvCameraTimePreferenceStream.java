/*
 * Reads and writes the camera's time zone and summer time flag. Unlike the other streams, IoT
 * devices are served through REST time zone calls rather than the shadow. Other devices fall back
 * to the template base class and its function setting path, with timezone and summerTimeOn mapped
 * to timeZone and isSummerTime.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceTime;
import com.melsatra.client.packet.preference.NvCameraTimePreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdateDeviceTimeZoneRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceTimeZoneResponse;
import com.melsatra.client.packet.utils.NvCameraPojoFactory;
import com.melsatra.client.service.rest.NVAPIException;

class NvCameraTimePreferenceStream extends NvCameraPreferenceStreamTpl<NvCameraTimePreference, NvIoTDeviceTime> {

    @Override
    public NvCameraTimePreference readPreference(NvCameraPreferenceServiceParams params) throws NVAPIException {
        if (params.isOnIoT()) {
            NvCameraTimePreference preference = new NvCameraTimePreference();
            NVLocalWebGetDeviceTimeZoneResponse response = NvManagers.SERVICE.rest().getDeviceTimeZone(params.getDevice());
            preference.timezone = response.timezone;
            preference.summerTimeOn = response.summerTime;
            return preference;
        } else {
            return super.readPreference(params);
        }
    }

    @Override
    public void writePreference(NvCameraPreferenceServiceParams params, NvCameraTimePreference preference) throws NVAPIException {
        // On IoT devices the update is a REST request carrying the serial number, time zone and
        // summer time flag, and the serial number is also passed to the call alongside the
        // endpoint.
        if (params.isOnIoT()) {
            NVLocalWebUpdateDeviceTimeZoneRequest request = new NVLocalWebUpdateDeviceTimeZoneRequest(params.getSerialNumber(), preference.timezone, preference.summerTimeOn);
            NvManagers.SERVICE.rest().updateDeviceTimeZone(params.getEndpoint(), request, params.getSerialNumber());
        } else {
            super.writePreference(params, preference);
        }
    }

    @Override
    NvCameraTimePreference readPreferenceFromFunctionSetting(NVLocalDeviceFunctionSetting functionSetting) {
        NvCameraTimePreference preference = new NvCameraTimePreference();
        preference.timezone = functionSetting.timeZone;
        preference.summerTimeOn = functionSetting.isSummerTime;
        return preference;
    }

    @Override
    void writePreferenceToFunctionSetting(NvCameraTimePreference preference, NVLocalDeviceFunctionSetting functionSetting) {
        // Only the time zone and summer time fields of the cached setting change before the base
        // class sends it.
        functionSetting.timeZone = preference.timezone;
        functionSetting.isSummerTime = preference.summerTimeOn;
    }

    @Override
    NvCameraTimePreference readPreferenceFromShadow(NvIoTDeviceShadowInfo groundTruth) {
        return (NvCameraTimePreference) NvCameraPojoFactory.getPreferenceFromShadow(groundTruth, NvCameraTimePreference.class);
    }

    @Override
    NvIoTDeviceTime writePreferenceToShadow(NvCameraTimePreference preference) {
        return (NvIoTDeviceTime) NvCameraPojoFactory.getPacketFromPreference(preference);
    }
}
