/*
 * Preference holding a single smart guard on/off flag, equal when the flags match, and copied by a
 * shallow clone.
 */
package com.melsatra.client.packet.preference;

public class NvCameraSmartGuardPreference implements INvPreference, Cloneable {
    public boolean smartGuardOn = false;

    @Override
    public int hashCode() {
        return Boolean.valueOf(smartGuardOn).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof NvCameraSmartGuardPreference) {
            NvCameraSmartGuardPreference smartGuard = (NvCameraSmartGuardPreference)o;
            if(this.smartGuardOn == smartGuard.smartGuardOn) {
                return true;
            }
            return false;
        }
        // Objects of other types, or null, reach Object.equals identity and are never equal.
        return super.equals(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
