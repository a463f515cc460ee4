/*
 * Jackson-bound answer carrying one instruction string; unknown JSON keys are ignored and a
 * missing key leaves it null.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NvLocalGetExpressInstructionResponse {
    @JsonProperty("instruction")
    public String instruction;

    public NvLocalGetExpressInstructionResponse() {
    }
}
