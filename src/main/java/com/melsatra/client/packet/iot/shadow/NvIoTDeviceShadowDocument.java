/*
 * Models one shadow state as a reported and a desired NvIoTDeviceShadowInfo, each bound to its
 * JSON key; NvIoTShadowState wraps it under the STATE key.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * Device shadow structure:
 * {
 * "reported":{
 * "connectTime":16105953
 * },
 * "desired":null,
 * "result":null,
 * "timestamp":374972600,
 * "version":163
 * }
 */
public class NvIoTDeviceShadowDocument extends NvIoTPacket {

    @INvIoTProperty(name = ENvIoTKeys.REPORTED)
    private NvIoTDeviceShadowInfo reported;

    @INvIoTProperty(name = ENvIoTKeys.DESIRED)
    private NvIoTDeviceShadowInfo desired;

    /**
     * Has no INvIoTProperty annotation, so it carries no JSON key of its own.
     */
    private String serialNumber;

    /**
     * Set reported and desired first: this copies the serial number only into halves that are
     * non-null at the time of the call, and a half assigned later keeps its own value.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        if (null != desired) {
            desired.setSerialNumber(serialNumber);
        }

        if (null != reported) {
            reported.setSerialNumber(serialNumber);
        }
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setDesired(NvIoTDeviceShadowInfo desired) {
        this.desired = desired;
    }

    public void setReported(NvIoTDeviceShadowInfo reported) {
        this.reported = reported;
    }

    public NvIoTDeviceShadowInfo getDesired() {
        return desired;
    }

    public NvIoTDeviceShadowInfo getReported() {
        return reported;
    }
}
