/*
 * Configuration entry whose single JSON "value" is read as a long, with any other keys in the
 * object ignored.
 */
package com.melsatra.client.packet.rest.local.device.configration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileMaxTime extends BaseValue {
    @JsonProperty("value")
    public long value;

    public FileMaxTime() {
    }
}
