package com.melsatra.client.service.camera.control;

import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;

/**
 * Answer to a plugin read. info is null when the read timed out.
 */
public interface INvCameraControlServiceCallback {
    void onCameraPluginAvailable(NvCameraPluginInfo info);
}
