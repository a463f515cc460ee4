package com.melsatra.mynetvue4.ui.share;

import android.databinding.ObservableBoolean;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

/** The device whose sharings are listed, and whether the list is in delete mode. */
public class SharedUsersModel {
    public final NVLocalDeviceNode node;
    public final ObservableBoolean deleteMode = new ObservableBoolean(false);

    public SharedUsersModel(NVLocalDeviceNode node) {
        this.node = node;
    }
}
