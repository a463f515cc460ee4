package com.melsatra.client.utils;

import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetDeviceLiveInfoResponse;
import com.melsatra.client.service.rest.NVAPIException;

/**
 * Live device state from GET /device/{id}/liveinfo on the device's web endpoint.
 */
public class LiveInfoUtils {
    private LiveInfoUtils() {}

    public static NVLocalDeviceNode getLiveInfoCompat(String webEndpoint, long deviceID) throws NVAPIException {
        NVLocalWebGetDeviceLiveInfoResponse response = NvManagers.SERVICE.rest().getDeviceLiveInfo(webEndpoint, deviceID);
        return response == null ? null : response.deviceNode;
    }

    /**
     * Without a web endpoint, the one of the known node with that serial number is used.
     */
    public static NVLocalDeviceNode getLiveInfoCompat(String serialNumber, String webEndpoint, long deviceID) throws NVAPIException {
        String endpoint = webEndpoint;
        if (StringUtils.isNullOrEmpty(endpoint) && !StringUtils.isNullOrEmpty(serialNumber)) {
            NVLocalDeviceNode known = NvManagers.SERVICE.node().getNode(serialNumber);
            if (known != null) endpoint = known.getWebEndpoint();
        }
        return getLiveInfoCompat(endpoint, deviceID);
    }

    /**
     * True once the device reports itself online on the given Wi-Fi.
     */
    public static boolean checkIfWiFiConfigSuccessCompat(String serialNumber, String webEndpoint, String ssid, long deviceID) throws NVAPIException {
        NVLocalDeviceNode node = getLiveInfoCompat(serialNumber, webEndpoint, deviceID);
        if (node == null || !node.isOnline()) return false;
        return StringUtils.isNullOrEmpty(ssid) || ssid.equals(node.wifiSSID);
    }
}
