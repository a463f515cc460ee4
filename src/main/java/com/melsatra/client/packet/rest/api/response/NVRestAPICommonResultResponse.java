package com.melsatra.client.packet.rest.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.common.ENvReturnResult;

/**
 * Error body of a failed REST call: the result code (an ENvReturnResult ordinal) and a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICommonResultResponse {
    @JsonProperty("ret")
    public ENvReturnResult result;
    @JsonProperty("message")
    public String message;

    public NVRestAPICommonResultResponse() {
    }
}
