/*
 * Receives discovery events: found devices, Wi-Fi configuration results, and the start and end of
 * each search.
 */
package com.melsatra.client.discover.camera;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

public interface INvCameraFinderCallback {
    void onDeviceFound(NVLocalDeviceNode node);

    void onConfigSucc(final String deviceId, final String ssid);
    
    void onSearchStart();
    
    void onSearchEnd();
}
