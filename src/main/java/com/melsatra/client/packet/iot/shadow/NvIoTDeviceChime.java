/*
 * Holds the chime settings of a device shadow as two int values, each bound by INvIoTProperty to a
 * JSON key so the NvIoTPacket base can map it; NvIoTShadowUtils.makeShadow nests this packet under
 * the CHIME key when it builds a desired-state update.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "state":{"reported":{"chime":{"type":1,"shortcutTime":20}}}
 */
public class NvIoTDeviceChime extends NvIoTPacket {

    @INvIoTProperty(name = ENvIoTKeys.TYPE)
    private int type;

    @INvIoTProperty(name = ENvIoTKeys.SHORTCUT_TIME)
    private int shortcutTime;

    public int getShortcutTime() {
        return shortcutTime;
    }

    public void setShortcutTime(int shortcutTime) {
        this.shortcutTime = shortcutTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
