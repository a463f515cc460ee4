/*
 * Request body carrying only a new device name under "deviceName".
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebUpdateDeviceRequest {
    @JsonProperty("deviceName")
    public String deviceName;

    public NVLocalWebUpdateDeviceRequest() {
    }

    public NVLocalWebUpdateDeviceRequest(String deviceName) {
        this.deviceName = deviceName;
    }
}
