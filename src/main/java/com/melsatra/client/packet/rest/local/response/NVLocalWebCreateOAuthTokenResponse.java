/*
 * Result of creating an OAuth token: the user's id, name, region, icon bucket and nickname, the
 * same token and refresh-token pair that NVLocalWebRefreshOAuthTokenRequest carries, and a boolean
 * read from "isNewServer". Unknown keys are ignored.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebCreateOAuthTokenResponse {
    @JsonProperty("userID")
    public long userID;
    @JsonProperty("userName")
    public String userName;
    @JsonProperty("region")
    public String region;
    @JsonProperty("iconBucket")
    public String iconBucket;
    @JsonProperty("nickName")
    public String nickName;
    @JsonProperty("token")
    public String token;
    @JsonProperty("refreshToken")
    public String refreshToken;
    @JsonProperty("isNewServer")
    public boolean isNewServer;

    public NVLocalWebCreateOAuthTokenResponse() {
    }
}
