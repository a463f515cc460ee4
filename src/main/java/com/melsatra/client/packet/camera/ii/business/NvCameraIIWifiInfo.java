/*
 * Immutable value for one Wi-Fi network's name, password and signal strength, set once by the
 * constructor and returned unchanged by the three getters; nothing here checks or clamps the
 * signal range.
 */
package com.melsatra.client.packet.camera.ii.business;

/**
 * One Wi-Fi network in a camera II Wi-Fi list; signal is 0..100.
 */
public class NvCameraIIWifiInfo {
    private final String ssid;
    private final String password;
    private final int signal;

    public NvCameraIIWifiInfo(String ssid, String password, int signal) {
        this.ssid = ssid;
        this.password = password;
        this.signal = signal;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public int getSignal() {
        return signal;
    }
}
