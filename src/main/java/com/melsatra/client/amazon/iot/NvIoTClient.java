/*
 * Defines the IoT client contract: controlling the MQTT connection, making camera requests whose
 * answers arrive later through a callback, publishing control messages, and reading or writing a
 * device's shadow settings for a device node.
 */
package com.melsatra.client.amazon.iot;

import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFiList;
import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.control.NvIoTControl;
import com.melsatra.client.packet.iot.message.NvIoTPlayResponse;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowDocument;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

public interface NvIoTClient {

    boolean isConnected();

    void reconnect();

    boolean disconnect();

    /**
     * Returns whether the request was handed off; the reply, a failure or a timeout is reported
     * later through the callback.
     */
    boolean getPlayTicket(String sn, ENvRelayCallType callType, INvIoTCameraCallback<NvIoTPlayResponse> callback);

    boolean getWiFiList(String sn, INvIoTCameraCallback<NvCameraPluginParamWiFiList> callback);

    void assignShadowInfoToNode(NVLocalDeviceNode node);

    void sendControl(NvIoTControl control) throws Exception;

    NvIoTDeviceShadowDocument getSettings(NVLocalDeviceNode node);

    void updateSettings(NVLocalDeviceNode node, NvIoTPacket packet);
}
