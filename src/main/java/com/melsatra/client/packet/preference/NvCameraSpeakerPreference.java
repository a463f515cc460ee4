/*
 * Speaker volume preference, defaulting to 0, whose equality and hash depend only on volume; clone
 * is a plain field copy.
 */
package com.melsatra.client.packet.preference;

public class NvCameraSpeakerPreference implements INvPreference, Cloneable {
    public int volume = 0;

    @Override
    public int hashCode() {
        return Integer.valueOf(volume).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof NvCameraSpeakerPreference) {
            NvCameraSpeakerPreference speaker = (NvCameraSpeakerPreference)o;
            if(this.volume == speaker.volume) {
                return true;
            }
            return false;
        }
        // Objects of another type, or null, compare unequal through Object.equals identity.
        return super.equals(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
