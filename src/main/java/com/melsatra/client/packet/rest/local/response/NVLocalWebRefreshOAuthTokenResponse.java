/*
 * Response to a token refresh, carrying the new token and refresh-token strings; other keys are
 * ignored.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebRefreshOAuthTokenResponse {
    @JsonProperty("token")
    public String token;
    @JsonProperty("refreshToken")
    public String refreshToken;

    public NVLocalWebRefreshOAuthTokenResponse() {
    }
}
