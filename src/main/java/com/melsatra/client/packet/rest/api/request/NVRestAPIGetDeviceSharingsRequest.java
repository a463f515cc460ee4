/*
 * Holds the device ID and the call version for listing a device's sharings. Both fields are
 * JsonIgnore, so Jackson puts neither into a JSON body.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.api.enums.NVGetDeviceSharingsCallVersion;

public class NVRestAPIGetDeviceSharingsRequest {
    @JsonIgnore
    public long deviceID;
    @JsonIgnore
    public String version;

    public NVRestAPIGetDeviceSharingsRequest() {
    }

    public NVRestAPIGetDeviceSharingsRequest(long deviceID, NVGetDeviceSharingsCallVersion version) {
        this.deviceID = deviceID;
        // A null version falls back to v1's key. Only the string key is stored, so version holds
        // "v1", not the enum constant.
        this.version = version == null ? NVGetDeviceSharingsCallVersion.v1.key : version.key;
    }
}
