package com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch;

import android.databinding.ObservableBoolean;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;

/** Whether motion events call the registered phones, as part of the device's push settings. */
public class MotionPhoneSwitchModel {
    public final NVLocalDeviceNode mNode;
    public NVLocalDevicePNSSetting mSetting;
    public final ObservableBoolean isMotionCallOn = new ObservableBoolean(false);

    public MotionPhoneSwitchModel(NVLocalDeviceNode node) {
        mNode = node;
    }
}
