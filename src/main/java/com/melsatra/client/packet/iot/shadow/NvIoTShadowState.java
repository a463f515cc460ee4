/*
 * Outermost layer of a shadow message: a single NvIoTDeviceShadowDocument bound to the STATE key,
 * the same key NvIoTShadowUtils.makeShadow uses for the root of an outgoing update.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

public class NvIoTShadowState extends NvIoTPacket {

    public NvIoTDeviceShadowDocument getState() {
        return state;
    }

    public void setState(NvIoTDeviceShadowDocument state) {
        this.state = state;
    }

    @INvIoTProperty(name = ENvIoTKeys.STATE)
    private NvIoTDeviceShadowDocument state;
}
