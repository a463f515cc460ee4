package com.melsatra.client.packet.rest.local.device.configration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Common part of each client-configuration entry: the version the server holds for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseValue {
    @JsonProperty("version")
    public long version;
}
