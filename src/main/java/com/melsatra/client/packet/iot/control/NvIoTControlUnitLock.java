/*
 * Holds one boolean mapped to the "unlock" key in the PAYLOAD group; as an NvIoTGroupedPacket, the
 * key is merged into the enclosing packet's object rather than sitting under a key of its own.
 */
package com.melsatra.client.packet.iot.control;

import com.melsatra.client.packet.iot.NvIoTGroupedPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTGroup;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "payload":{"unlock":true}
 */
public class NvIoTControlUnitLock extends NvIoTGroupedPacket {
    /**
     * False by default; pass true to the constructor to request an unlock.
     */
    @INvIoTProperty(group = ENvIoTGroup.PAYLOAD, name = ENvIoTKeys.UNLOCK)
    private boolean unlock;

    public NvIoTControlUnitLock() {
    }

    public NvIoTControlUnitLock(boolean unlock) {
        this.unlock = unlock;
    }

    public boolean isUnlock() {
        return unlock;
    }
}
