/*
 * Holds the JSON body of a local web login answer, filled by Jackson; keys the server sends beyond
 * these fields are skipped instead of failing the parse.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebUserLoginResponse {
    @JsonProperty("userID")
    public long userID;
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
    @JsonProperty("inNewServer")
    public boolean inNewServer;
    @JsonProperty("isTempPassword")
    public boolean isTempPassword;

    public NVLocalWebUserLoginResponse() {
    }
}
