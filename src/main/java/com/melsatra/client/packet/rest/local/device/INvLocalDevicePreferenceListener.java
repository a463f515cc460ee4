/*
 * Adapts shadow updates into typed preference callbacks. Callers feed onDeviceShadowUpdated, and
 * subclasses implement onDevicePreferenceUpdated to receive the same node along with the converted
 * preference.
 */
package com.melsatra.client.packet.rest.local.device;

import com.melsatra.client.packet.preference.INvPreference;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.utils.NvCameraPojoFactory;

/**
 * Turns a device shadow update into the preference of the class given at construction.
 */
public abstract class INvLocalDevicePreferenceListener {
    /**
     * Fixed at construction, this field tells the factory which preference type to build from
     * every shadow this listener gets.
     */
    private final Class<? extends INvPreference> preferenceClass;

    public INvLocalDevicePreferenceListener(Class<? extends INvPreference> preferenceClass) {
        this.preferenceClass = preferenceClass;
    }

    public abstract void onDevicePreferenceUpdated(NVLocalDeviceNode node, INvPreference preference);

    /**
     * The conversion runs on the caller's thread before the abstract callback is invoked. What the
     * factory returns is passed through unchanged.
     */
    public void onDeviceShadowUpdated(NVLocalDeviceNode node, NvIoTDeviceShadowInfo shadowInfo) {
        onDevicePreferenceUpdated(node, NvCameraPojoFactory.getPreferenceFromShadow(shadowInfo, preferenceClass));
    }
}
