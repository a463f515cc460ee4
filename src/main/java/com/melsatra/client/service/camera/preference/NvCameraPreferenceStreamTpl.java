/*
 * Implements the shared read and write path for camera preference streams, and subclasses supply
 * only the conversions. Reads and writes go to the IoT shadow when the device reports IoT support,
 * and otherwise through the device service's function setting calls. A function setting fetched by
 * a read is kept in the stream and reused by a later write, so reading before writing on the same
 * instance saves a fetch and sends the other settings back as fetched. API and IoT client errors
 * are rethrown as NvPreferenceOperationException.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.preference.INvPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.preference.INvPreferenceStream;
import com.melsatra.client.service.preference.NvPreferenceOperationException;
import com.melsatra.client.service.rest.NVAPIException;

abstract class NvCameraPreferenceStreamTpl<P extends INvPreference, S extends NvIoTPacket> implements INvPreferenceStream<NvCameraPreferenceServiceParams, P> {
    // Settings fetched by the last read; a later write updates and sends this same object
    private NVLocalDeviceFunctionSetting functionSetting;

    /**
     * Function setting conversions copy only the fields of one preference, and the write form
     * changes the passed setting in place.
     */
    abstract P readPreferenceFromFunctionSetting(NVLocalDeviceFunctionSetting functionSetting);
    abstract void writePreferenceToFunctionSetting(P preference, NVLocalDeviceFunctionSetting functionSetting);

    /**
     * Shadow conversions: the read receives the desired section of the device settings, and the
     * write builds a packet of type S for updateSettings.
     */
    abstract P readPreferenceFromShadow(NvIoTDeviceShadowInfo groundTruth);
    abstract S writePreferenceToShadow(P shadow);

    @Override
    public P readPreference(NvCameraPreferenceServiceParams params) throws NVAPIException {
        P preference = null;
        if (params.isOnIoT()) {
            NvIoTDeviceShadowInfo groundTruth = this.getShadow(params);
            preference = this.readPreferenceFromShadow(groundTruth);
        } else if (params.isFunctionSettingSupported()) {
            // Caches the fetched setting so writePreference can modify and resend it without
            // fetching again.
            this.functionSetting = this.getFunctionSetting(params);
            preference = this.readPreferenceFromFunctionSetting(functionSetting);
        } else {
            this.functionSetting = this.getFunctionSetting(params);
            preference = this.readPreferenceFromFunctionSetting(functionSetting);
        }
        return preference;
    }

    @Override
    public void writePreference(NvCameraPreferenceServiceParams params, P preference) throws NVAPIException {
        if (params == null || preference == null) {
            throw new IllegalArgumentException("params or preference is null: " + this.getClass().getSimpleName());
        }
        if (params.isOnIoT()) {
            final NVLocalDeviceNode device = params.getDevice();
            S shadow = this.writePreferenceToShadow(preference);
            try {
                NvManagers.SERVICE.iot().getIotClient(device).updateSettings(device, shadow);
            } catch (Exception e) {
                throw new NvPreferenceOperationException(e.getMessage());
            }
        } else {
            // Without an earlier read on this instance the setting is fetched now, because the
            // whole object is sent back and needs the device's current values for the fields this
            // preference does not cover.
            if (this.functionSetting == null) {
                this.functionSetting = this.getFunctionSetting(params);
            }
            long deviceID = params.getDeviceID();
            String endpoint = params.getEndpoint();
            this.writePreferenceToFunctionSetting(preference, this.functionSetting);
            try {
                NvManagers.SERVICE.device().setFunctionSetting(this.functionSetting, deviceID, endpoint);
            } catch (NVAPIException e) {
                throw new NvPreferenceOperationException(e.toString());
            }
        }

    }

    private NVLocalDeviceFunctionSetting getFunctionSetting(NvCameraPreferenceServiceParams params) throws NvPreferenceOperationException {
        try {
            long deviceID = params.getDeviceID();
            String endpoint = params.getEndpoint();
            return NvManagers.SERVICE.device().getFunctionSetting(deviceID, endpoint);
        } catch (NVAPIException e) {
            throw new NvPreferenceOperationException(e.toString());
        }
    }

    private NvIoTDeviceShadowInfo getShadow(NvCameraPreferenceServiceParams params) throws NvPreferenceOperationException {
        try {
            final NVLocalDeviceNode device = params.getDevice();
            // Only the desired section of the fetched settings is passed on to the converters.
            return NvManagers.SERVICE.iot().getIotClient(device).getSettings(device).getDesired();
        } catch (Exception e) {
            throw new NvPreferenceOperationException(e.getMessage());
        }
    }
}
