/*
 * Pairs a target device ID with a body object of any type. Both fields are JsonIgnore, so when
 * Jackson serialises this object itself, it writes neither field.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Only body is sent; deviceID goes into the path.
 */
public class NVRestAPICreateMessageToDeviceRequest {
    @JsonIgnore
    public long deviceID;
    @JsonIgnore
    public Object body;

    public NVRestAPICreateMessageToDeviceRequest() {
    }

    public NVRestAPICreateMessageToDeviceRequest(long deviceID, Object body) {
        this.deviceID = deviceID;
        this.body = body;
    }
}
