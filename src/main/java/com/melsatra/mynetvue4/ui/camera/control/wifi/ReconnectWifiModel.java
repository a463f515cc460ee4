/*
 * Holds the fixed inputs of the reconnect screen plus two observable fields watched by the bound
 * layout, so setting mTips or mStatus updates the view.
 */
package com.melsatra.mynetvue4.ui.camera.control.wifi;

import android.databinding.ObservableField;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.camera.control.wifi.pojo.ReconnectWifiStatus;

/** Waiting for a device to come back online on the network it was just given. */
public class ReconnectWifiModel {
    public final NVLocalDeviceNode devNode;
    public final String mSsid;
    public final DeviceType mDeviceType;
    public final ObservableField<String> mTips = new ObservableField<>("");
    /**
     * Starts at UNKNOWN until a status is set.
     */
    public final ObservableField<ReconnectWifiStatus> mStatus = new ObservableField<>(ReconnectWifiStatus.UNKNOWN);

    public ReconnectWifiModel(NVLocalDeviceNode devNode, String ssid, DeviceType deviceType) {
        this.devNode = devNode;
        this.mSsid = ssid;
        this.mDeviceType = deviceType;
    }
}
