/*
 * Jackson reads a device's display name and icon reference into this class. Unknown properties are
 * ignored.
 */
package com.melsatra.client.packet.rest.local.device.configration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceName {
    @JsonProperty("name")
    public String name;
    @JsonProperty("icon")
    public String icon;

    public DeviceName() {
    }
}
