/*
 * Contract for the client's store of device nodes. It covers lookup by serial number or ID,
 * listing from live state or from a DeviceNodeCache, and change listeners. It also hands out STS
 * and IoT helpers and clears state on logout. DeviceManagerImpl.getListSync feeds it through
 * updateNodes with the merged device list.
 */
package com.melsatra.client.api;

import com.melsatra.client.amazon.iot.NvIoTClientManager;
import com.melsatra.client.api.auth.NvSTSAuthProvider;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;

import java.util.List;

public interface DeviceNodeManager {
    /**
     * Sentinel -1 marks a device ID that is not valid.
     */
    long INVALID_DEVICE_ID = -1;

    NvSTSAuthProvider getS3STSProvider(final NvLocalWebClientSTSRequest stsRequest);

    NvSTSAuthProvider getS3STSProvider(final NVLocalDeviceNode node);

    NvIoTClientManager getIoTClientManager();

    void prepareIoTShadowInfo(NVLocalDeviceNode node, boolean onlyOne);

    void setListener(DeviceNodeListChangedListener listener);

    NVLocalDeviceNode getNode(String sn);

    List<String> getSerialNumbers();

    List<NVLocalDeviceNode> getNodes();

    List<NVLocalDeviceNode> getNodesFromCache();

    void updateNodes(List<NVLocalDeviceNode> returnNodes);

    void setCache(DeviceNodeCache cache);

    void clearOnLogout();

    void deleteNode(NVLocalDeviceNode camera);

    NVLocalDeviceNode getNodeById(long deviceId);
}
