/*
 * Holds an alarm event's picture reference and alert time. Jackson can map it, and the
 * two-argument constructor builds it directly.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalDeviceAlarmEvent {
    @JsonProperty("pic")
    public String pic;
    @JsonProperty("alertTime")
    public long alertTime;

    public NVLocalDeviceAlarmEvent() {
    }

    public NVLocalDeviceAlarmEvent(String pic, long alertTime) {
        this.pic = pic;
        this.alertTime = alertTime;
    }
}
