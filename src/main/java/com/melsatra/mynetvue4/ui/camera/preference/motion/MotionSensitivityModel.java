/*
 * Edit model for the motion sensitivity value, which sits next to the preference held by the base
 * model.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;

/** Motion sensitivity in percent (1..100) being edited. */
public class MotionSensitivityModel extends NvUiCameraPreferenceModelTpl<NvCameraMotionPreference> {
    /**
     * Starts at 1, the lowest value the presenter keeps; MotionSensitivityPresenter clamps
     * received values into 1..100.
     */
    public int mSensitivity = 1;

    public MotionSensitivityModel(NVLocalDeviceNode node, MediaPlayerParam params) {
        super(node, params);
    }
}
