/*
 * Jackson reads a device preview into this class. It gives a serial number with start and end
 * times, and unknown properties are ignored.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalDevicePreview {
    @JsonProperty("serialNumber")
    public String serialNumber;
    @JsonProperty("startTime")
    public long startTime;
    @JsonProperty("endTime")
    public long endTime;

    public NVLocalDevicePreview() {
    }
}
