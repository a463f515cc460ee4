/*
 * Editable state for the chime screen on the preference model template. targetType and
 * targetShortcutTime hold the values chosen on screen. The observables drive the shortcut switch
 * and the visibility of the spinner and switch through data binding.
 */
package com.melsatra.mynetvue4.ui.camera.preference.chime;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

import com.melsatra.client.packet.preference.NvCameraChimePreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;

/**
 * Chime type (0 digital, 1 mechanical, 2 none) and shortcut duration in ms being edited.
 */
public class NvUiCameraChimeDurationPreferenceModel extends NvUiCameraPreferenceModelTpl<NvCameraChimePreference> {
    /**
     * The only type with a named constant here; 1 and 2 appear as plain numbers.
     */
    public static final int TYPE_DIGITAL = 0;

    public final ObservableBoolean isShortcutOpen = new ObservableBoolean(false);
    /**
     * Both controls start hidden until code sets them to visible.
     */
    public final ObservableInt spinnerVisibility = new ObservableInt(View.GONE);
    public final ObservableInt switchVisibility = new ObservableInt(View.GONE);

    /**
     * Starts as 2, no chime, until a value is set.
     */
    private int targetType = 2;
    /**
     * In milliseconds; 0 until a value is set.
     */
    private int targetShortcutTime = 0;

    public NvUiCameraChimeDurationPreferenceModel(NVLocalDeviceNode node, MediaPlayerParam params) {
        super(node, params);
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetShortcutTime() {
        return targetShortcutTime;
    }

    public void setTargetShortcutTime(int targetShortcutTime) {
        this.targetShortcutTime = targetShortcutTime;
    }
}
