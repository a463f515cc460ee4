/*
 * Request body wrapping a list of event entries under "events"; the constructor stores the
 * caller's list itself, so later changes to that list show up when the body is serialized.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.NVLocalDeleteDeviceAllEventsInfo;
import java.util.List;

public class NVLocalWebDeleteDeviceAllEventsRequest {
    @JsonProperty("events")
    public List<NVLocalDeleteDeviceAllEventsInfo> events;

    public NVLocalWebDeleteDeviceAllEventsRequest() {
    }

    public NVLocalWebDeleteDeviceAllEventsRequest(List<NVLocalDeleteDeviceAllEventsInfo> events) {
        this.events = events;
    }
}
