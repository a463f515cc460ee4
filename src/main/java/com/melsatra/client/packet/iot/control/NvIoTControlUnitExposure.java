/*
 * Carries a camera exposure setting as two doubles, time and gain, mapped by INvIoTProperty to the
 * TIME and GAIN keys in the default group. The no-argument constructor leaves both at 0 for
 * decoding to fill; the other sets them for sending, and no range is checked.
 */
package com.melsatra.client.packet.iot.control;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "payload":{"exposure":{"time":..,"gain":..}}
 */
public class NvIoTControlUnitExposure extends NvIoTPacket {
    @INvIoTProperty(name = ENvIoTKeys.TIME)
    private double expoTime;
    @INvIoTProperty(name = ENvIoTKeys.GAIN)
    private double gain;

    public NvIoTControlUnitExposure() {
    }

    public NvIoTControlUnitExposure(double expoTime, double gain) {
        this.expoTime = expoTime;
        this.gain = gain;
    }

    public double getExpoTime() {
        return expoTime;
    }

    public double getGain() {
        return gain;
    }
}
