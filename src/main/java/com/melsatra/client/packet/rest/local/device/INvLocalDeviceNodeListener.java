/*
 * Callback that receives a device node after that node is updated.
 */
package com.melsatra.client.packet.rest.local.device;

public interface INvLocalDeviceNodeListener {
    void onDeviceNodeUpdated(NVLocalDeviceNode node);
}
