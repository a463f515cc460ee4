/*
 * Holds one boolean mapped to the "light" key in the PAYLOAD group; as an NvIoTGroupedPacket, that
 * key is merged into the enclosing packet's object rather than nested under a key of its own.
 */
package com.melsatra.client.packet.iot.control;

import com.melsatra.client.packet.iot.NvIoTGroupedPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "payload":{"light":true|false}
 */
public class NvIoTControlUnitLight extends NvIoTGroupedPacket {
    /**
     * False by default, so the no-argument constructor sends "light":false unless decoding fills
     * it.
     */
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.LIGHT)
    private boolean light;

    public NvIoTControlUnitLight() {
    }

    public NvIoTControlUnitLight(boolean light) {
        this.light = light;
    }

    public boolean isLight() {
        return light;
    }
}
