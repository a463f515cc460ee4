/*
 * Jackson reads a password-reset reply into this class. It holds the email address the server
 * returns, and unknown properties are ignored.
 */
package com.melsatra.client.packet.rest.central.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVCentralWebCreateUserPasswordResetResponse {
    @JsonProperty("email")
    public String email;

    public NVCentralWebCreateUserPasswordResetResponse() {
    }
}
