/*
 * Response with a list of alarm events under "events" plus a "startKey" string returned next to
 * them; both stay null when missing from the JSON.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetDeviceAlarmEventsResponse {
    @JsonProperty("events")
    public List<NVLocalDeviceAlarmEvent> events;
    @JsonProperty("startKey")
    public String startKey;

    public NVLocalWebGetDeviceAlarmEventsResponse() {
    }
}
