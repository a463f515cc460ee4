/*
 * Edit model for the motion-light timer bar: holds only the bar position, while the device value
 * stays in the base model's preference.
 */
package com.melsatra.mynetvue4.ui.camera.preference.light;

import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;

/** Position of the motion-light duration bar (an index into R.array.light_motion_time_set). */
public class NvUiCameraLightTimerPirModel extends NvUiCameraPreferenceModelTpl<NvCameraLightTimerPreference> {
    /**
     * A float because it is converted from a percentage: pir 50 with a last index of 3 gives 1.5.
     */
    private float timeIndex;

    public NvUiCameraLightTimerPirModel(NVLocalDeviceNode node, MediaPlayerParam params) {
        super(node, params);
    }

    public float getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(float timeIndex) {
        this.timeIndex = timeIndex;
    }
}
