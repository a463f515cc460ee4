/*
 * Chime preference with a shortcut time and a type, defaulting to 0 and 2, with value-based
 * equality and a shallow clone.
 */
package com.melsatra.client.packet.preference;

public class NvCameraChimePreference implements INvPreference, Cloneable {
    public int shortcutTime = 0;
    public int type = 2;

    @Override
    public int hashCode() {
        // The hash is the sum of both fields, so swapped values such as (1,2) and (2,1) share a
        // hash.
        return Integer.valueOf(shortcutTime).hashCode() + Integer.valueOf(type).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof NvCameraChimePreference) {
            NvCameraChimePreference chime = (NvCameraChimePreference)o;
            if(shortcutTime == chime.shortcutTime &&
                    type == chime.type) {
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
