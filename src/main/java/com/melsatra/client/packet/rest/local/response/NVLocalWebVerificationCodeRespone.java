/*
 * Jackson-bound answer to a verification code request, with a phone number and an expiry time;
 * unknown keys are ignored and a missing expireTime stays 0.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebVerificationCodeRespone {
    @JsonProperty("phoneNumber")
    public String phoneNumber;
    @JsonProperty("expireTime")
    public long expireTime;

    public NVLocalWebVerificationCodeRespone() {
    }
}
