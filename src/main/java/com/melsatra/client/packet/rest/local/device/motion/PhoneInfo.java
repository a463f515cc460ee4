/*
 * A phone entry for motion calls, read from responses and also sent in delete requests; its id,
 * country code, number and service type are all plain JSON fields.
 */
package com.melsatra.client.packet.rest.local.device.motion;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneInfo {
    @JsonProperty("id")
    public long id;
    @JsonProperty("countryCode")
    public String countryCode;
    @JsonProperty("phoneNumber")
    public String phoneNumber;
    @JsonProperty("serviceType")
    public String serviceType;

    public PhoneInfo() {
    }
}
