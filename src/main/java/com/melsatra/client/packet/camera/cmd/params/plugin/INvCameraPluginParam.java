/*
 * Marker type grouping the plugin parameter blocks; it adds no methods.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

public interface INvCameraPluginParam extends INvCameraPacketParam {
}
