/*
 * Request body for a password reset, identifying the account by username.
 */
package com.melsatra.client.packet.rest.central.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebPasswordReset {
    @JsonProperty("username")
    public String username;

    public NVCentralWebPasswordReset() {
    }

    public NVCentralWebPasswordReset(String username) {
        this.username = username;
    }
}
