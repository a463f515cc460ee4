/*
 * Response telling whether a device's owner changed, as a boolean, alongside the owner name
 * string.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetDeviceOwnerUpdateResponse {
    @JsonProperty("ownerChanged")
    public boolean ownerChanged;
    @JsonProperty("ownerName")
    public String ownerName;

    public NVLocalWebGetDeviceOwnerUpdateResponse() {
    }
}
