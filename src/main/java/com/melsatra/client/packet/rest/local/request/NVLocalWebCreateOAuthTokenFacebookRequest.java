/*
 * Carries an OAuth request that holds an access token, serialized as JSON with signature, token,
 * locale and platform; the constructor reduces the push-platform enum to its integer code.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;

public class NVLocalWebCreateOAuthTokenFacebookRequest {
    @JsonProperty("signature")
    public String signature = "";

    @JsonProperty("token")
    public String token;

    @JsonProperty("locale")
    public String locale;

    @JsonProperty("platform")
    public int platform;

    public NVLocalWebCreateOAuthTokenFacebookRequest(String token, String locale, NVPushPlatform platform) {
        this.token = token;
        this.locale = locale;
        // Only the integer code is kept, so a null platform throws a NullPointerException here.
        this.platform = platform.getCode();
    }
}
