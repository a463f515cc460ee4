/*
 * Holds a device's network status from its shadow: the Wi-Fi name, signal and noise readings, and
 * the IP address and port for both Wi-Fi and Ethernet, each field bound to its JSON key through
 * INvIoTProperty. NvIoTDeviceShadowInfo holds it as its netStatus field.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "netStatus":{"ethIp":"no","ethPort":1234,"wifiIp":"192.168.42.181","wifiPort":1234,"wifiNoiseStrength":-5,"wifiSignalStrength":-1,"wifiSsid":"NV-C3_1148"}
 */
public class NvIoTDeviceNetStatus extends NvIoTPacket {

    @INvIoTProperty(name = ENvIoTKeys.WIFI_SSID)
    private String wifiSsid;

    /**
     * Signal and noise are signed ints, so negative readings such as those in the class comment
     * keep their sign.
     */
    @INvIoTProperty(name = ENvIoTKeys.WIFI_SIGNAL_STRENGTH)
    private int wifiSignalStrength;

    @INvIoTProperty(name = ENvIoTKeys.WIFI_NOISE_STRENGTH)
    private int wifiNoiseStrength;

    /**
     * Addresses are kept as strings, so a value that is not an address, like the Ethernet sample
     * in the class comment, is stored unchanged.
     */
    @INvIoTProperty(name = ENvIoTKeys.WIFI_IP)
    private String wifiIp;

    /**
     * Ports are plain ints, and the setters apply no range check.
     */
    @INvIoTProperty(name = ENvIoTKeys.WIFI_PORT)
    private int wifiPort;

    @INvIoTProperty(name = ENvIoTKeys.ETH_PORT)
    private int ethPort;

    @INvIoTProperty(name = ENvIoTKeys.ETH_IP)
    private String ethIp;

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public void setWifiSignalStrength(int wifiSignalStrength) {
        this.wifiSignalStrength = wifiSignalStrength;
    }

    public void setWifiNoiseStrength(int wifiNoiseStrength) {
        this.wifiNoiseStrength = wifiNoiseStrength;
    }

    public void setWifiIp(String wifiIp) {
        this.wifiIp = wifiIp;
    }

    public void setWifiPort(int wifiPort) {
        this.wifiPort = wifiPort;
    }

    public void setEthPort(int ethPort) {
        this.ethPort = ethPort;
    }

    public void setEthIp(String ethIp) {
        this.ethIp = ethIp;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public int getWifiSignalStrength() {
        return wifiSignalStrength;
    }

    public int getWifiNoiseStrength() {
        return wifiNoiseStrength;
    }

    public String getWifiIp() {
        return wifiIp;
    }

    public int getWifiPort() {
        return wifiPort;
    }

    public int getEthPort() {
        return ethPort;
    }

    public String getEthIp() {
        return ethIp;
    }
}
