/*
 * Request body carrying one JPush registration id under the "registrationId" key, set directly or
 * through the constructor.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebCreateJPushPNSRequest {
    @JsonProperty("registrationId")
    public String registrationId;

    public NVLocalWebCreateJPushPNSRequest() {
    }

    public NVLocalWebCreateJPushPNSRequest(String registrationId) {
        this.registrationId = registrationId;
    }
}
