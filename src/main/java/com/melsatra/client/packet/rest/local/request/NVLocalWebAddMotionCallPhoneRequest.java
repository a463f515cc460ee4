/*
 * Request body for adding a motion-call phone number. It is built either empty for field-by-field
 * filling or in one step by the four-argument constructor, which copies each argument into the
 * matching field. The id, country code, service type and number serialize under their own names.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebAddMotionCallPhoneRequest {
    @JsonProperty("phoneInfoId")
    public long phoneInfoId;
    @JsonProperty("countryCode")
    public String countryCode;
    @JsonProperty("serviceType")
    public String serviceType;
    @JsonProperty("phoneNumber")
    public String phoneNumber;

    public NVLocalWebAddMotionCallPhoneRequest() {
    }

    public NVLocalWebAddMotionCallPhoneRequest(long phoneInfoId, String countryCode, String serviceType, String phoneNumber) {
        this.phoneInfoId = phoneInfoId;
        this.countryCode = countryCode;
        this.serviceType = serviceType;
        this.phoneNumber = phoneNumber;
    }
}
