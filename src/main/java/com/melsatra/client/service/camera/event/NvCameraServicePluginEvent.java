/*
 * Event of type CAMERA_PLUGIN_AVAILABLE carrying plugin information; withPlugin stores it and
 * returns the same event for chaining, and getPlugin stays null if it was never set or was set to
 * null.
 */
package com.melsatra.client.service.camera.event;

import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginInfo;
import com.melsatra.client.service.camera.ENvCameraServiceEventType;
import com.melsatra.client.service.camera.NvCameraServiceConfig;

public class NvCameraServicePluginEvent extends NvCameraServiceEvent {
    private NvCameraPluginInfo plugin;

    public NvCameraServicePluginEvent(NvCameraServiceConfig config) {
        super(config, ENvCameraServiceEventType.CAMERA_PLUGIN_AVAILABLE);
    }

    public NvCameraServicePluginEvent withPlugin(NvCameraPluginInfo plugin) {
        this.plugin = plugin;
        return this;
    }

    public NvCameraPluginInfo getPlugin() {
        return plugin;
    }
}
