/*
 * Request body for an upgrade message to a device. Only version is written as JSON, and the device
 * ID stays outside the body.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NVRestAPICreateUpgradeMessageToDeviceRequest {
    @JsonIgnore
    public long deviceID;
    @JsonProperty("version")
    public String version;

    public NVRestAPICreateUpgradeMessageToDeviceRequest() {
    }

    /**
     * This constructor leaves version null and sets only the device ID.
     */
    public NVRestAPICreateUpgradeMessageToDeviceRequest(long deviceID) {
        this.deviceID = deviceID;
    }

    public NVRestAPICreateUpgradeMessageToDeviceRequest(long deviceID, String version) {
        this.deviceID = deviceID;
        this.version = version;
    }
}
