/*
 * Holds one boolean bound to the FLIP key; it extends NvIoTGroupedPacket, and
 * NvIoTDeviceShadowInfo holds it under the shared GROUP_OBJECT key beside its own top-level flip
 * flag.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTGroupedPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

public class NvIoTDeviceVideo extends NvIoTGroupedPacket {

    @INvIoTProperty(name = ENvIoTKeys.FLIP)
    private boolean filp;

    public boolean isFilp() {
        return filp;
    }

    public void setFilp(boolean filp) {
        this.filp = filp;
    }
}
