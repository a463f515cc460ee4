/*
 * Screen model for the smart guard settings; it keeps the base model's preference and device node
 * and adds one observable flag for the layout.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai;

import android.databinding.ObservableBoolean;

import com.melsatra.client.packet.preference.NvCameraSmartGuardPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;

public class RenvizaXSettingModel extends
        NvUiCameraPreferenceModelTpl<NvCameraSmartGuardPreference>
{
    /**
     * Starts false, so the schedule list stays blocked until something sets it true.
     */
    public ObservableBoolean smartGuardOn = new ObservableBoolean(false);
    /**
     * Package-private; RenvizaXSettingActivity.newModel creates it.
     */
    RenvizaXSettingModel(NVLocalDeviceNode node, MediaPlayerParam params)
    {
        super(node, params);
    }
}
