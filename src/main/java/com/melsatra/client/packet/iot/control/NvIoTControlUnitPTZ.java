/*
 * Carries a pan and tilt move as two signed integer step counts, mapped by INvIoTProperty to the X
 * and Y keys in the default group; the no-argument constructor leaves both 0 for decoding.
 */
package com.melsatra.client.packet.iot.control;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "payload":{"ptz":{"x":..,"y":..}}: signed steps, negative x to the left, positive y up.
 */
public class NvIoTControlUnitPTZ extends NvIoTPacket {
    /**
     * x=-3, y=2 asks for three steps left and two steps up; a 0 on an axis asks for no steps on
     * it.
     */
    @INvIoTProperty(name = ENvIoTKeys.X)
    private int x;
    @INvIoTProperty(name = ENvIoTKeys.Y)
    private int y;

    public NvIoTControlUnitPTZ() {
    }

    public NvIoTControlUnitPTZ(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
