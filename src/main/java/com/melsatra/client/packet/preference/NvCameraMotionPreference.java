/*
 * Motion detection preference holding a set of zone numbers, a time range string, a sensitivity
 * and on/pir flags. equals and hashCode use all five fields. clone copies the zone set so that the
 * copy can be edited independently.
 */
package com.melsatra.client.packet.preference;

import java.util.HashSet;
import java.util.Set;

public class NvCameraMotionPreference implements INvPreference, Cloneable {
    public Set<Integer> zones = new HashSet<>();
    public String time = "00:00-00:00";
    public int sensitivity = 1;
    public boolean on = false;
    public boolean pir = true;

    @Override
    public int hashCode() {
        // Summing the field hashes keeps hashCode consistent with equals, because equal objects
        // produce equal sums.
        return zones.hashCode() + time.hashCode() +  Integer.valueOf(sensitivity).hashCode() + Boolean.valueOf(on).hashCode() + Boolean.valueOf(pir).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof  NvCameraMotionPreference) {
            NvCameraMotionPreference alarm = (NvCameraMotionPreference)o;
            if(this.sensitivity == alarm.sensitivity &&
                    this.on == alarm.on &&
                    this.pir == alarm.pir &&
                    this.time.equals(alarm.time) && this.zones.equals(alarm.zones)) {
                return true;
            }
            return false;
        }
        return super.equals(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        NvCameraMotionPreference clone = (NvCameraMotionPreference) super.clone();
        // super.clone copies only the zones reference; the new HashSet stops the original and the
        // clone from sharing one set.
        HashSet<Integer> newZones = new HashSet<>();
        newZones.addAll(zones);
        clone.zones = newZones;
        return clone;
    }
}
