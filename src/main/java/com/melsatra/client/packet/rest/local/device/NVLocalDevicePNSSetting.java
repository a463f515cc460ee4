/*
 * Holds a device's push-notification settings. They cover a master mobile switch, separate
 * switches for motion and bell events, motion calls, and a motion-call period string.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalDevicePNSSetting {
    @JsonProperty("mobileOn")
    public boolean mobileOn;
    @JsonProperty("motionEvent")
    public boolean motionEvent;
    @JsonProperty("bellEvent")
    public boolean bellEvent;
    @JsonProperty("motionCall")
    public boolean motionCall;
    @JsonProperty("motionCallPeriod")
    public String motionCallPeriod;

    public NVLocalDevicePNSSetting() {
    }
}
