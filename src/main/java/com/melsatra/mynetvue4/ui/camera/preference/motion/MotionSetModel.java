/*
 * Holds the observable state of the motion settings screen: whether detection is on, and which
 * sub-settings the device supports. The support flags are read once from the device node in the
 * constructor. isMotionOn starts as false until the presenter copies in a received preference.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import android.databinding.ObservableBoolean;

import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;

public class MotionSetModel extends NvUiCameraPreferenceModelTpl<NvCameraMotionPreference> {
    /**
     * This is the value the screen shows and is about to send. isMotionOnChanged compares it with
     * the stored preference.
     */
    public ObservableBoolean isMotionOn = new ObservableBoolean(false);
    public ObservableBoolean isSupportSensitivity = new ObservableBoolean(false);
    public ObservableBoolean isSupportZone = new ObservableBoolean(false);
    public ObservableBoolean isSupportTime = new ObservableBoolean(false);

    MotionSetModel(NVLocalDeviceNode localDeviceNode, MediaPlayerParam mediaPlayerParam) {
        super(localDeviceNode, mediaPlayerParam);
        // Support is read only at construction, so later changes on the node do not show up in
        // these flags.
        boolean supportMotionTimer = localDeviceNode.supportMotionTimer();
        boolean supportMotionZone = localDeviceNode.supportMotionZone();
        boolean supportMotionSensitivity = localDeviceNode.supportMotionSensitivity();
        isSupportTime.set(supportMotionTimer);
        isSupportZone.set(supportMotionZone);
        isSupportSensitivity.set(supportMotionSensitivity);
    }

    public boolean isMotionOnChanged() {
        // Needs a stored preference to exist; the presenter sets one in onPreferenceReceived, even
        // on failure. Returns true when the shown value differs from the stored one.
        return getPreference().on != isMotionOn.get();
    }
}
