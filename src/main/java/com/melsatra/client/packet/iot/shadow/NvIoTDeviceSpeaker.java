/*
 * Holds the speaker volume as an int bound to the SPEAKER_VOLUME key; it extends
 * NvIoTGroupedPacket, and NvIoTDeviceShadowInfo holds it under the shared GROUP_OBJECT key.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTGroupedPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

public class NvIoTDeviceSpeaker extends NvIoTGroupedPacket {

    @INvIoTProperty(name = ENvIoTKeys.SPEAKER_VOLUME)
    private int volume;

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
