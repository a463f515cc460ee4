/*
 * Light timer preference holding manual and pir values, 60 and 33 by default, compared by value
 * and copied with a field-for-field clone.
 */
package com.melsatra.client.packet.preference;

public class NvCameraLightTimerPreference  implements INvPreference, Cloneable{
    public int manual = 60;
    public int pir = 33;

    @Override
    public int hashCode() {
        return Integer.valueOf(manual).hashCode() + Integer.valueOf(pir).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof NvCameraLightTimerPreference) {
            NvCameraLightTimerPreference light = ((NvCameraLightTimerPreference) o);
            if (manual == light.manual &&
                            pir == light.pir) {
                return true;
            }
            return false;
        }
        // An object of another type, or null, reaches Object.equals identity and so compares
        // unequal.
        return super.equals(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
