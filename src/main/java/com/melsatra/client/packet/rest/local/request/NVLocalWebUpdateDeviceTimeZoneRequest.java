/*
 * Holds a device time-zone update. The serial number identifies the device but stays out of the
 * JSON body, which carries only timezone and summerTime.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebUpdateDeviceTimeZoneRequest {
    @JsonIgnore
    public String serialNumber;

    @JsonProperty("timezone")
    public int timezone;

    @JsonProperty("summerTime")
    public boolean summerTime;

    /**
     * The no-argument constructor lets Jackson create an instance when reading.
     */
    public NVLocalWebUpdateDeviceTimeZoneRequest() { }

    public NVLocalWebUpdateDeviceTimeZoneRequest(String serialNumber, int timezone, boolean summerTime) {
        this.serialNumber = serialNumber;
        this.timezone = timezone;
        this.summerTime = summerTime;
    }
}
