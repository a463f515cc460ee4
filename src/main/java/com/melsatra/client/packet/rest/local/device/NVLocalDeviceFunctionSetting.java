/*
 * Holds a device's function settings as Jackson maps them. These cover motion detection, chime,
 * image flip, time zone, timers, smart guard, speaker volume and voice character. Callers can
 * clone an instance to edit it without touching the original.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.HashSet;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalDeviceFunctionSetting implements Cloneable {
    @JsonProperty("motionOn")
    public boolean motionOn;
    @JsonProperty("sensitivity")
    public int sensitivity;
    @JsonProperty("alarmTimePeriod")
    public String alarmTimePeriod;
    /**
     * Because this is a set, duplicate zone numbers in the JSON collapse into one entry. The field
     * stays null when the property is absent.
     */
    @JsonProperty("motionZones")
    public Set<Integer> motionZones;
    @JsonProperty("chimeType")
    public int chimeType;
    @JsonProperty("chimeDuration")
    public int chimeDuration;
    @JsonProperty("flipOn")
    public boolean flipOn;
    @JsonProperty("timeZone")
    public int timeZone;
    @JsonProperty("isSummerTime")
    public boolean isSummerTime;
    @JsonProperty("manualTimerParam")
    public int manualTimerParam;
    @JsonProperty("pirTimerParam")
    public int pirTimerParam;
    @JsonProperty("smartGuardOn")
    public boolean smartGuardOn;
    @JsonProperty("speakerVolume")
    public int speakerVolume;
    @JsonProperty("voiceCharacter")
    public String voiceCharacter;

    public NVLocalDeviceFunctionSetting() {
    }

    /** The zone set is copied; the other fields are values. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field by reference. Without the next line, the copy and the
        // original would share one zone set, and editing either would change both.
        NVLocalDeviceFunctionSetting copy = (NVLocalDeviceFunctionSetting) super.clone();
        // A null zone set stays null in the copy.
        if (motionZones != null) copy.motionZones = new HashSet<>(motionZones);
        return copy;
    }
}
