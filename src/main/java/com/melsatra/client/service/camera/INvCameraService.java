/*
 * Package-private contract for a camera service: start takes a task type, a callback and a silent
 * flag can be set, and the plugin-info and media-frame calls may throw, with writePluginInfo alone
 * returning a boolean result.
 */
package com.melsatra.client.service.camera;

import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;

interface INvCameraService {
    void start(ENvCameraTaskType taskType);
    void stop();

    void setCallback(INvCameraServiceCallback callback);
    void setSilent(boolean silent);
    boolean isSilent();

    void readPluginInfo(ENvCameraPluginType pluginType) throws Exception;
    boolean writePluginInfo(NvCameraPluginInfo pluginInfo) throws Exception;

    void sendMediaFrame(NvCameraMediaFrame pktMediaFrame) throws Exception;
}
