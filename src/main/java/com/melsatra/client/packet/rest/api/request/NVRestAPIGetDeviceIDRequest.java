/*
 * Holds the serial number used to look up a device ID. The field is JsonIgnore, so Jackson writes
 * no property for it.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NVRestAPIGetDeviceIDRequest {
    @JsonIgnore
    public String serialNum;

    public NVRestAPIGetDeviceIDRequest() {
    }

    public NVRestAPIGetDeviceIDRequest(String serialNum) {
        this.serialNum = serialNum;
    }
}
