package com.melsatra.client.api;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.List;

/**
 * Persistent copy of the device list, so it is known before the first refresh after a start.
 */
public interface DeviceNodeCache {

    void save(List<NVLocalDeviceNode> nodes);

    /** The remaining nodes after deletedNode (which may be null) was removed. */
    void onNodeDeleted(List<NVLocalDeviceNode> nodes, NVLocalDeviceNode deletedNode);

    List<NVLocalDeviceNode> restore();

    void clear();
}
