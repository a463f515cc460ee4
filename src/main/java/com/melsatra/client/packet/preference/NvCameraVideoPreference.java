/*
 * Video preference holding one flip flag, false by default, with equality and hash based on that
 * flag alone and a shallow clone.
 */
package com.melsatra.client.packet.preference;

public class NvCameraVideoPreference implements INvPreference, Cloneable {
    public boolean flip = false;

    @Override
    public int hashCode() {
        return Boolean.valueOf(flip).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof NvCameraVideoPreference) {
            NvCameraVideoPreference video = (NvCameraVideoPreference)o;
            if(this.flip == video.flip) {
                return true;
            }
            return false;
        }
        // Other types and null reach Object.equals identity and compare unequal.
        return super.equals(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
