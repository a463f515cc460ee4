package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import android.databinding.ObservableField;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

/** Country calling code (shown before the number) and number of the phone being added. */
public class MotionPhoneInputModel {
    public final NVLocalDeviceNode mNode;
    public final ObservableField<String> mPhonePrefixText = new ObservableField<>("");

    public MotionPhoneInputModel(NVLocalDeviceNode node) {
        mNode = node;
    }
}
