/*
 * Configuration entry carrying one JSON "url" string, bound by Jackson, with any other keys in the
 * object ignored.
 */
package com.melsatra.client.packet.rest.local.device.configration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InjectJs extends BaseValue {
    @JsonProperty("url")
    public String url;

    public InjectJs() {
    }
}
