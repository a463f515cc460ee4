/*
 * Carries a Wi-Fi network name and password mapped to the SSID and PWD keys in the default group;
 * both stay null after the no-argument constructor until decoding fills them, and neither is
 * checked here.
 */
package com.melsatra.client.packet.iot.control;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "payload":{"wifi":{"ssid":..,"pwd":..}}
 */
public class NvIoTControlUnitWiFi extends NvIoTPacket {
    @INvIoTProperty(name = ENvIoTKeys.SSID)
    private String ssid;
    @INvIoTProperty(name = ENvIoTKeys.PWD)
    private String pwd;

    public NvIoTControlUnitWiFi() {
    }

    public NvIoTControlUnitWiFi(String ssid, String pwd) {
        this.ssid = ssid;
        this.pwd = pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPwd() {
        return pwd;
    }
}
