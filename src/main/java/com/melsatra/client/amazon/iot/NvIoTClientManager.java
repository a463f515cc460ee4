/*
 * Declares how IoT clients are provided and managed across devices: getting the client that serves
 * a device node, registering devices so their clients exist, reconnecting by region, releasing
 * everything, requesting play tickets, and installing the shared connection callback and shadow
 * listener.
 */
package com.melsatra.client.amazon.iot;

import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.iot.message.NvIoTPlayResponse;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.List;

public interface NvIoTClientManager {

    NvIoTClient getIotClient(NVLocalDeviceNode device);

    void reconnectClientByRegion(String region);

    void release();

    void register(final NVLocalDeviceNode device);

    void registerAll(final List<NVLocalDeviceNode> devices);

    boolean requestPlayTicket(final NvCameraAuthRequest request, final INvIoTCameraCallback<NvIoTPlayResponse> callback);

    void setClientCallback(final INvIoTClientCallback callback);

    void setShadowChangedListener(INvIoTShadowUpdatedListener listener);
}
