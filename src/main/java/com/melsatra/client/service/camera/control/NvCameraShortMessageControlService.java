/*
 * Sends the same control commands as plugin messages through the REST API instead of over a direct
 * camera connection. Each command builds the same plugin info as the live service, with PTZ speeds
 * also doubled (e.g. 4 becomes 8), and postShortMessage turns it into a create-message request for
 * node.deviceID, sent to node.webEndpoint. Unlike the live service, no online check is made before
 * sending. The boolean results report only whether building and sending the request threw.
 */
package com.melsatra.client.service.camera.control;

import com.google.common.base.Throwables;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraWiFiCryptType;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamDynamicExposure;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLight;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLock;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamPTZ;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;
import com.melsatra.client.packet.rest.api.request.NVRestAPICreateMessageToDeviceRequest;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.master.NvMasterHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvCameraShortMessageControlService implements NvCameraControlService {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraShortMessageControlService.class.getSimpleName());
    /**
     * Node whose deviceID and webEndpoint address every message; each command passes it to
     * postShortMessage.
     */
    private NVLocalDeviceNode node;

    public NvCameraShortMessageControlService(NVLocalDeviceNode node) {
        this.node = node;
    }

    @Override
    public boolean unlock() {
        final NvCameraPluginParamLock lock = new NvCameraPluginParamLock(true);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, lock);
        return postShortMessage(node, info);
    }

    @Override
    public boolean light(boolean on) {
        final NvCameraPluginParamLight light = new NvCameraPluginParamLight(on);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, light);
        return postShortMessage(node, info);
    }

    @Override
    public boolean ptz(boolean vertical, int verticalSpeed, boolean horizontal, int horizontalSpeed) {
        final NvCameraPluginParamPTZ ptz = NvCameraPluginParamPTZ.horizontal(horizontal, horizontalSpeed * 2)
                .vertical(vertical, verticalSpeed * 2);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, ptz);
        return postShortMessage(node, info);
    }

    @Override
    public boolean exposure(double lowLevel, double highLevel) {
        final NvCameraPluginParamDynamicExposure exposure = new NvCameraPluginParamDynamicExposure(lowLevel, highLevel);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, exposure);
        return postShortMessage(node, info);
    }

    @Override
    public boolean wifi(String ssid, String password) {
        final NvCameraPluginParamWiFi wifiParam = new NvCameraPluginParamWiFi(ENvCameraWiFiCryptType.AUTO, ssid, password, 100, false);
        final NvCameraPluginInfo info = new NvCameraPluginInfo<>(0, wifiParam);
        return postShortMessage(node, info);
    }

    @Override
    public void getWiFiList(final WifiListCallback callback) {
        // not support now.
    }

    /**
     * True means the helper built the request and createMessageToDevice returned without an
     * exception; the shown code reads no response. Any exception is logged with the plugin type
     * and serial number, and the method returns false.
     */
    private boolean postShortMessage(NVLocalDeviceNode node, NvCameraPluginInfo info) {
        try {
            final NVRestAPICreateMessageToDeviceRequest request = NvMasterHelper.writePluginInfo(node.deviceID, info);
            NvManagers.SERVICE.rest().createMessageToDevice(node.webEndpoint, request);
            return true;
        } catch (Exception e) {
            // Throwables here is Guava's, unlike the utility class used by the live service.
            LOG.warn("camera control failed to set {} for {}, err:{} ", info.type, node.getSerialNumber(), Throwables.getStackTraceAsString(e));
            return false;
        }
    }
}
