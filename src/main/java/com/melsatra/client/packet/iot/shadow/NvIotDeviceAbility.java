/*
 * Holds three capability ints bound to the VI, CN2 and CN keys; the accessors are named after the
 * keys while the fields carry longer names, and NvIoTDeviceShadowInfo holds it as its ability
 * field.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "ability" :{"VI":[1920,1080],"CN2":3,"CN":7}
 */

public class NvIotDeviceAbility extends NvIoTPacket {

    @INvIoTProperty(name = ENvIoTKeys.VI)
    private int videoISP;

    @INvIoTProperty(name = ENvIoTKeys.CN2)
    private int commonV2;

    @INvIoTProperty(name = ENvIoTKeys.CN)
    private int commonV1;

    public void setVI(int videoISP) {
        this.videoISP = videoISP;
    }

    public int getVI() {
        return videoISP;
    }

    public void setCN2(int commonV2) {
        this.commonV2 = commonV2;
    }

    public int getCN2() {
        return commonV2;
    }

    public void setCN(int commonV1) {
        this.commonV1 = commonV1;
    }

    public int getCN() {
        return commonV1;
    }
}
