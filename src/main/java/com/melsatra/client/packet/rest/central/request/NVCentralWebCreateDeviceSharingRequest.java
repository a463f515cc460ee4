/*
 * Request body for sharing a device. It holds the device ID and the username of the user receiving
 * the share.
 */
package com.melsatra.client.packet.rest.central.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebCreateDeviceSharingRequest {
    @JsonProperty("deviceID")
    public long deviceID;
    @JsonProperty("toUsername")
    public String toUsername;

    public NVCentralWebCreateDeviceSharingRequest() {
    }

    public NVCentralWebCreateDeviceSharingRequest(long deviceID, String toUsername) {
        this.deviceID = deviceID;
        this.toUsername = toUsername;
    }
}
