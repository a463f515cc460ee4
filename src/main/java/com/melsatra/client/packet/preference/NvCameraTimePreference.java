/*
 * Time preference with a timezone and a summer time flag; timezone starts as the value
 * NvTimeZoneUtils.getDeviceTimeZone returns when the object is built.
 */
package com.melsatra.client.packet.preference;

import com.melsatra.client.utils.NvTimeZoneUtils;

public class NvCameraTimePreference implements INvPreference, Cloneable {
    /**
     * This runs on every construction, not once per class; clone copies the stored value rather
     * than reading it again.
     */
    public int timezone = NvTimeZoneUtils.getDeviceTimeZone();
    public boolean summerTimeOn = false;

    @Override
    public int hashCode() {
        return Integer.valueOf(timezone).hashCode() + Boolean.valueOf(summerTimeOn).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof NvCameraTimePreference) {
            NvCameraTimePreference time = ((NvCameraTimePreference) o);
            if(timezone == time.timezone &&
                    summerTimeOn == time.summerTimeOn) {
                return true;
            }
            return false;
        }
        return super.equals(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
