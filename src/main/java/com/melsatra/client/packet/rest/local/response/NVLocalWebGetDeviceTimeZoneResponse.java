/*
 * Returns a device's time-zone value and summer-time flag as JSON, the same two properties
 * NVLocalWebUpdateDeviceTimeZoneRequest sends, without the serial number.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebGetDeviceTimeZoneResponse {

    @JsonProperty("timezone")
    public int timezone;

    @JsonProperty("summerTime")
    public boolean summerTime;

    public NVLocalWebGetDeviceTimeZoneResponse() { }

    public NVLocalWebGetDeviceTimeZoneResponse(int timezone, boolean summerTime) {
        this.timezone = timezone;
        this.summerTime = summerTime;
    }
}
