/*
 * Login request body: user name, password, locale string and the push platform as an integer code.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;

public class NVLocalWebUserLoginRequest {
    @JsonProperty("username")
    public String username;
    @JsonProperty("password")
    public String password;
    @JsonProperty("locale")
    public String locale;
    @JsonProperty("platform")
    public int platform;

    public NVLocalWebUserLoginRequest() {
    }

    public NVLocalWebUserLoginRequest(String username, String password, String locale, NVPushPlatform platform) {
        this.username = username;
        this.password = password;
        this.locale = locale;
        // The platform is resolved to its code once, at construction, defaulting to GCM for null;
        // the no-argument constructor instead leaves it at 0.
        this.platform = (platform == null ? NVPushPlatform.GCM : platform).getCode();
    }
}
