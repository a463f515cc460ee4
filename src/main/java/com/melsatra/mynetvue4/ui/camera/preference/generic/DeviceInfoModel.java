package com.melsatra.mynetvue4.ui.camera.preference.generic;

import android.databinding.ObservableField;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

/** The device shown on the info screen, and whether the user owns it (only owners may rename). */
public class DeviceInfoModel {
    public final ObservableField<NVLocalDeviceNode> mNode = new ObservableField<>((NVLocalDeviceNode) null);
    public final boolean mIsOwner;
    /** Name typed in the rename dialog. */
    public final ObservableField<String> mNewName = new ObservableField<>((String) null);

    public DeviceInfoModel(NVLocalDeviceNode node, boolean isOwner) {
        mNode.set(node);
        mIsOwner = isOwner;
        mNewName.set(node == null ? null : node.deviceName);
    }
}
