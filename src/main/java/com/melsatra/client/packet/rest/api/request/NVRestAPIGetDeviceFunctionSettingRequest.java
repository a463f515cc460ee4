/*
 * Holds the ID of the device whose function settings are fetched. The field is JsonIgnore, so
 * Jackson writes no property for it.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NVRestAPIGetDeviceFunctionSettingRequest {
    @JsonIgnore
    public long deviceID;

    public NVRestAPIGetDeviceFunctionSettingRequest() {
    }

    public NVRestAPIGetDeviceFunctionSettingRequest(long deviceID) {
        this.deviceID = deviceID;
    }
}
