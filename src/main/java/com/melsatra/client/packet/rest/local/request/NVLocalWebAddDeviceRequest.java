/*
 * Request body for adding a device. The serial number, name, token and key serialize as they are,
 * while the push-platform enum is written as its integer code through getPlatformCode.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;

public class NVLocalWebAddDeviceRequest {
    @JsonProperty("serialNumber")
    public String serialNumber;
    @JsonProperty("deviceName")
    public String deviceName;
    @JsonProperty("token")
    public String token;
    @JsonProperty("key")
    public String key;
    /**
     * Excluded so the enum itself never reaches the JSON; the "platform" key comes only from the
     * getter below, which resolves the default when the body is serialized.
     */
    @JsonIgnore
    public NVPushPlatform platform;

    public NVLocalWebAddDeviceRequest() {
    }

    /** The platform travels as its code; GCM when unset. */
    @JsonProperty("platform")
    public int getPlatformCode() {
        return platform == null ? NVPushPlatform.GCM.getCode() : platform.getCode();
    }
}
