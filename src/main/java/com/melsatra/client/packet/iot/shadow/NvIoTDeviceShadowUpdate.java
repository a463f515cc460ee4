package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * Shadow update document as published on the shadow's update/documents topic:
 * {"previous":{"state":..}, "current":{"state":..}, "timestamp":..}.
 */
public class NvIoTDeviceShadowUpdate extends NvIoTPacket {
    @INvIoTProperty(name = ENvIoTKeys.PREVIOUS)
    private NvIoTShadowState previous;
    @INvIoTProperty(name = ENvIoTKeys.CURRENT)
    private NvIoTShadowState current;
    @INvIoTProperty(name = ENvIoTKeys.TIMESTAMP)
    private long timestamp;

    /** Null when no current state was decoded. */
    public NvIoTDeviceShadowDocument getDocument() {
        return current == null ? null : current.getState();
    }

    /** Null when no previous state was decoded. */
    public NvIoTDeviceShadowDocument getPreDocument() {
        return previous == null ? null : previous.getState();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPrevious(NvIoTShadowState previous) {
        this.previous = previous;
    }

    public void setCurrent(NvIoTShadowState current) {
        this.current = current;
    }
}
