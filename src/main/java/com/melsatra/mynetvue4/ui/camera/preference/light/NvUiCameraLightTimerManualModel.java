/*
 * Edit model for the manual light timer: keeps the duration the user picks, next to the preference
 * held by the base model.
 */
package com.melsatra.mynetvue4.ui.camera.preference.light;

import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;

/** Manual light-on duration in seconds being edited. */
public class NvUiCameraLightTimerManualModel extends NvUiCameraPreferenceModelTpl<NvCameraLightTimerPreference> {
    /**
     * Starts at 0 until set.
     */
    private int newManual;

    public NvUiCameraLightTimerManualModel(NVLocalDeviceNode node, MediaPlayerParam params) {
        super(node, params);
    }

    public int getNewManual() {
        return newManual;
    }

    public void setNewManual(int newManual) {
        this.newManual = newManual;
    }

    /**
     * False when no preference is stored yet; otherwise compares the stored manual value with the
     * edited one.
     */
    public boolean isManualChanged() {
        return getPreference() != null && getPreference().manual != newManual;
    }
}
