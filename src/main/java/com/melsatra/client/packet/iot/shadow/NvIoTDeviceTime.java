/*
 * Holds the device's timezone and summer-time switch as top-level keys of a shadow section, merged
 * there because this is a grouped packet; both start at 0 and false, and the setters overwrite
 * them before encoding.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTGroupedPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "timezone":int and "summerTimeSwitch":bool at the top level of a shadow section.
 */
public class NvIoTDeviceTime extends NvIoTGroupedPacket {
    /**
     * Stored and sent as the raw integer; no range or unit is applied here.
     */
    @INvIoTProperty(name = ENvIoTKeys.TIMEZONE)
    private int timezone;
    @INvIoTProperty(name = ENvIoTKeys.SUMMER_TIME_SWITCH)
    private boolean summerTimeSwitch;

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public boolean isSummerTimeSwitch() {
        return summerTimeSwitch;
    }

    public void setSummerTimeSwitch(boolean summerTimeSwitch) {
        this.summerTimeSwitch = summerTimeSwitch;
    }
}
