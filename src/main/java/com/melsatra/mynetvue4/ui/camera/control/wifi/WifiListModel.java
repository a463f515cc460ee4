package com.melsatra.mynetvue4.ui.camera.control.wifi;

import android.databinding.ObservableField;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

/**
 * State of the Wi-Fi list: an online device scans networks itself, an offline one is set up
 * again through the add-device screens.
 */
public class WifiListModel {
    public final NVLocalDeviceNode devNode;
    public final DeviceType mDeviceType;
    public final boolean isOnline;
    public final ObservableField<String> mWifiPwd = new ObservableField<>("");
    public String ssidToCfg;

    public WifiListModel(NVLocalDeviceNode devNode, DeviceType deviceType, boolean isOnline) {
        this.devNode = devNode;
        this.mDeviceType = deviceType;
        this.isOnline = isOnline;
    }
}
