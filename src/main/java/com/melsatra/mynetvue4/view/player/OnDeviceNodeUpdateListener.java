/*
 * Callback that receives the updated local device node for a camera.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

public interface OnDeviceNodeUpdateListener {
    void onDeviceNodeUpdate(NVLocalDeviceNode currentDeviceNode);
}
