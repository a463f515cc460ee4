/*
 * Jackson reads a user-token reply into this class. It holds the token string and its expires
 * value as a long, and unknown properties are ignored.
 */
package com.melsatra.client.packet.rest.central.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateZendeskUserTokenResponse {
    @JsonProperty("token")
    public String token;
    @JsonProperty("expires")
    public long expires;

    public NVRestAPICreateZendeskUserTokenResponse() {
    }
}
