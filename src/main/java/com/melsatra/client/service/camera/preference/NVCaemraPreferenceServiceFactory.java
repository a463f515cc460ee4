/*
 * Builds a camera preference service over the given device parameters, with the preference type
 * chosen by the caller.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.packet.preference.INvPreference;

public class NVCaemraPreferenceServiceFactory {
    public static <T extends INvPreference> NvCameraPreferenceService<T> createService(NvCameraPreferenceServiceParams params) {
        return new NvCameraPreferenceService<T>(params);
    }
}
