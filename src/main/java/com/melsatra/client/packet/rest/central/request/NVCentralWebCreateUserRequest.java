/*
 * Request body for creating a user account. It holds the username, nickname, password hash, email
 * and a nested locale object, each under its field name.
 */
package com.melsatra.client.packet.rest.central.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVClientLocale;

public class NVCentralWebCreateUserRequest {
    @JsonProperty("username")
    public String username;
    @JsonProperty("nickname")
    public String nickname;
    @JsonProperty("passhash")
    public String passhash;
    @JsonProperty("email")
    public String email;
    @JsonProperty("locale")
    public NVClientLocale locale;

    public NVCentralWebCreateUserRequest() {
    }

    /**
     * The arguments are stored exactly as given. Nothing is checked or changed here, so any
     * validation has to happen before this constructor is called.
     */
    public NVCentralWebCreateUserRequest(String username, String nickname, String passhash, String email, NVClientLocale locale) {
        this.username = username;
        this.nickname = nickname;
        this.passhash = passhash;
        this.email = email;
        this.locale = locale;
    }
}
