/*
 * Request body for updating a user's profile. One request can carry the password hash, the
 * nickname and the icon reference.
 */
package com.melsatra.client.packet.rest.central.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Empty fields leave the stored value unchanged; icon is "region:bucket:key".
 */
public class NVCentralWebUpdateUserRequest {
    @JsonProperty("passhash")
    public String passhash;
    @JsonProperty("nickname")
    public String nickname;
    @JsonProperty("icon")
    public String icon;

    public NVCentralWebUpdateUserRequest() {
    }

    /**
     * The fields are stored as given, so pass empty values for anything that should stay as it is.
     */
    public NVCentralWebUpdateUserRequest(String passhash, String nickname, String icon) {
        this.passhash = passhash;
        this.nickname = nickname;
        this.icon = icon;
    }
}
