/*
 * Defines camera commands that each return whether the command was issued, while the Wi-Fi list is
 * delivered later through a callback.
 */
package com.melsatra.client.service.camera.control;

import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;

import java.util.List;

public interface NvCameraControlService {
    boolean unlock();

    boolean light(boolean open);

    /**
     * Direction flags are separate from step sizes; the IoT implementation turns them into signed
     * steps.
     */
    boolean ptz(boolean yMovePositive, int yStep, boolean xMoveNegative, int xStep);

    boolean exposure(double expoTime, double gain);

    boolean wifi(String ssid, String password);

    void getWiFiList(WifiListCallback callback);

    interface WifiListCallback{
        void onWifiListAvailable(List<NvCameraPluginParamWiFi> wifiList);
    }
}
