package com.melsatra.client.api;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.List;

public interface DeviceNodeListChangedListener {
    /** Called on the thread that refreshed the list. */
    void onDeviceNodeListChanged(List<NVLocalDeviceNode> nodes);
}
