/*
 * Request body asking for a verification code: local zone, message template id, phone number and a
 * long timestamp, all passed in by the four-argument constructor and serialized under the same
 * names. No field is derived; the caller supplies the timestamp value.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebVerificationCodeRequest {
    @JsonProperty("localZone")
    public String localZone;
    @JsonProperty("messageTemplateId")
    public String messageTemplateId;
    @JsonProperty("phoneNumber")
    public String phoneNumber;
    @JsonProperty("timeStamp")
    public long timeStamp;

    public NVLocalWebVerificationCodeRequest() {
    }

    public NVLocalWebVerificationCodeRequest(String localZone, String messageTemplateId, String phoneNumber, long timeStamp) {
        this.localZone = localZone;
        this.messageTemplateId = messageTemplateId;
        this.phoneNumber = phoneNumber;
        this.timeStamp = timeStamp;
    }
}
