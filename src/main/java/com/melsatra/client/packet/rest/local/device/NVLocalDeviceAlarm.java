/*
 * Jackson reads a device alarm into this class: its ID, alert time and picture reference. Unknown
 * properties are ignored.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalDeviceAlarm {
    @JsonProperty("alarmID")
    public String alarmID;
    @JsonProperty("alertTime")
    public long alertTime;
    @JsonProperty("pic")
    public String pic;

    public NVLocalDeviceAlarm() {
    }
}
