/*
 * Configuration entry holding a single "url" string read from JSON, with extra keys skipped while
 * binding.
 */
package com.melsatra.client.packet.rest.local.device.configration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Promotions extends BaseValue {
    @JsonProperty("url")
    public String url;

    public Promotions() {
    }
}
