/*
 * Holds a device's battery state, a charge percentage and a charging flag, each bound to its JSON
 * key; NvIoTDeviceShadowInfo holds it as its power field.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * {"percent":90,"charging":true}
 */
public class NvIoTDevicePower extends NvIoTPacket {

    /**
     * A plain int; setPercent does not clamp it to the range 0 to 100.
     */
    @INvIoTProperty(name = ENvIoTKeys.PERCENT)
    private int percent;

    @INvIoTProperty(name = ENvIoTKeys.CHARGING)
    private boolean charging;

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getPercent() {
        return percent;
    }
}
