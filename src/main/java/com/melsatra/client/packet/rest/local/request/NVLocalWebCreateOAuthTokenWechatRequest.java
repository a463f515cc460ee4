/*
 * Carries an OAuth request keyed by an authorization code, serialized as JSON with signature,
 * code, locale and the platform's integer code.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;

public class NVLocalWebCreateOAuthTokenWechatRequest {
    /**
     * Starts as an empty string rather than null, so it is written as "" unless a caller sets it.
     */
    @JsonProperty("signature")
    public String signature = "";

    @JsonProperty("code")
    public String code;

    @JsonProperty("locale")
    public String locale;

    @JsonProperty("platform")
    public int platform;

    public NVLocalWebCreateOAuthTokenWechatRequest(String code, String locale, NVPushPlatform platform) {
        this.code = code;
        this.locale = locale;
        this.platform = platform.getCode();
    }
}
