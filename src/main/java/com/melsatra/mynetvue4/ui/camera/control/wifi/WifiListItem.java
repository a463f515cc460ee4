package com.melsatra.mynetvue4.ui.camera.control.wifi;

import android.net.wifi.ScanResult;

import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;

/** One network in the Wi-Fi list, from the phone's scan or from the device's own scan. */
public class WifiListItem {
    public final String SSID;
    public final int level;
    public final boolean isOpen;
    /** Set only for networks the device reported; the change-Wi-Fi request reuses it. */
    public final NvCameraPluginParamWiFi param;

    public WifiListItem(ScanResult result) {
        SSID = result.SSID;
        level = result.level;
        String caps = result.capabilities == null ? "" : result.capabilities;
        isOpen = !(caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP"));
        param = null;
    }

    public WifiListItem(NvCameraPluginParamWiFi wifi) {
        SSID = wifi.ssid;
        level = wifi.level;
        isOpen = wifi.isOpenWiFi();
        param = wifi;
    }
}
