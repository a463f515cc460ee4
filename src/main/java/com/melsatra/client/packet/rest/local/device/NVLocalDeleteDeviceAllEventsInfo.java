/*
 * Describes one event to delete, by numeric event type, alert time and time-period key, for
 * Jackson to read or write.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.common.ENvDeviceEventType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalDeleteDeviceAllEventsInfo {
    @JsonProperty("type")
    public int type;
    @JsonProperty("alertTime")
    public long alertTime;
    @JsonProperty("timePeriodKey")
    public String timePeriodKey;

    public NVLocalDeleteDeviceAllEventsInfo() {
    }

    public NVLocalDeleteDeviceAllEventsInfo(ENvDeviceEventType type, long alertTime, String timePeriodKey) {
        // The type is stored as its numeric code, and a null type becomes 0. For example, (null,
        // 1000, "k") serialises with type 0 and alertTime 1000.
        this.type = type == null ? 0 : type.getCode();
        this.alertTime = alertTime;
        this.timePeriodKey = timePeriodKey;
    }
}
