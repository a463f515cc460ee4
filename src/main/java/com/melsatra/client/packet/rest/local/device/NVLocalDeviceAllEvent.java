/*
 * Jackson reads one entry of a device's combined event list into this class. Each entry has a
 * numeric type and status, an alert time, a picture reference, a description and a ready flag.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalDeviceAllEvent {
    @JsonProperty("type")
    public int type;
    @JsonProperty("alertTime")
    public long alertTime;
    @JsonProperty("pic")
    public String pic;
    @JsonProperty("description")
    public String description;
    /**
     * The property is mapped explicitly as "isReady", so the JSON name keeps the "is" prefix.
     */
    @JsonProperty("isReady")
    public boolean isReady;
    @JsonProperty("status")
    public int status;

    public NVLocalDeviceAllEvent() {
    }
}
