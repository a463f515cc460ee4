/*
 * Request body carrying the old and new password strings under "oldPass" and "newPass".
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebUpdatePwdRequest {
    @JsonProperty("oldPass")
    public String oldPass;
    @JsonProperty("newPass")
    public String newPass;

    public NVLocalWebUpdatePwdRequest() {
    }

    public NVLocalWebUpdatePwdRequest(String oldPass, String newPass) {
        this.oldPass = oldPass;
        this.newPass = newPass;
    }
}
