/*
 * Callbacks for camera light state updates and for switching between a bell-only and a full player
 * task.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLight;

public interface OnPlayStatesUpdateListener {
    void onLightStatesUpdate(NvCameraPluginParamLight light);
    void onPlayerTaskTypeChanged(boolean onlyBell);
}
