/*
 * Holds the manual and pir light timer values as ints bound to their JSON keys;
 * NvIoTShadowUtils.makeShadow nests this packet under the LIGHT_TIMER key.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * {"manual":20,"pir":20}
 */
public class NvIoTDeviceLightTimer extends NvIoTPacket {

    /**
     * The PIR key carries an int here, while NvIoTDeviceMotion binds the same key to a boolean.
     */
    @INvIoTProperty(name = ENvIoTKeys.PIR)
    private int pir;

    @INvIoTProperty(name = ENvIoTKeys.MANUAL)
    private int manual;

    public void setPir(int pir) {
        this.pir = pir;
    }

    public int getPir() {
        return pir;
    }

    public void setManual(int manual) {
        this.manual = manual;
    }

    public int getManual() {
        return manual;
    }

}
