/*
 * Holds a device's motion detection settings: an on switch, a time string, a sensitivity level, a
 * zone set and a pir flag, each bound to its JSON key through INvIoTProperty.
 * NvIoTShadowUtils.makeShadow nests this packet under the MOTION key, and NvIoTDeviceShadowInfo
 * holds it as its motion field.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

import java.util.Set;

/**
 * "motion": {
 * "on": false,
 * "time": "allDay",
 * "sensitivity": 80,
 * "zone": "0"
 * }
 * <p>
 * pir: human detect
 */
public class NvIoTDeviceMotion extends NvIoTPacket {

    @INvIoTProperty(name = ENvIoTKeys.ON)
    private boolean on;

    @INvIoTProperty(name = ENvIoTKeys.TIME)
    private String time;

    /**
     * Kept as a plain int; setSensitivity takes any value without a range check.
     */
    @INvIoTProperty(name = ENvIoTKeys.SENSITIVITY)
    private int sensitivity;

    /**
     * A Set, so a repeated zone number is held only once; setZone keeps the caller's set itself,
     * so later changes to that set show through getZone.
     */
    @INvIoTProperty(name = ENvIoTKeys.ZONE)
    private Set<Integer> zone;

    @INvIoTProperty(name = ENvIoTKeys.PIR)
    private boolean pir;

    public void setZone(Set<Integer> zone) {
        this.zone = zone;
    }

    public Set<Integer> getZone() {
        return zone;
    }

    public void setPir(boolean pir) {
        this.pir = pir;
    }

    public boolean isPir() {
        return pir;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
