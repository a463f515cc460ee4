/*
 * Edit model for the motion detection window, with start and stop hours as observable ints so
 * bound views follow every set.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import android.databinding.ObservableInt;

import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;

/** Motion detection window as whole hours, 0..24. */
public class MotionTimeModel extends NvUiCameraPreferenceModelTpl<NvCameraMotionPreference> {
    /**
     * Defaults of 0 and 24 cover the whole day.
     */
    public final ObservableInt mStartTime = new ObservableInt(0);
    public final ObservableInt mStopTime = new ObservableInt(24);

    public MotionTimeModel(NVLocalDeviceNode node, MediaPlayerParam params) {
        super(node, params);
    }
}
