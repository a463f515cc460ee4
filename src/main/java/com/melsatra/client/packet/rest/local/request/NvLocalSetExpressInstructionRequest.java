/*
 * Request for setting a device's express instruction, filled by chaining withSerialNumber and
 * withInstruction, each of which returns the same object. Only "instruction" is serialized; the
 * ignored serial number stays out of the JSON, including through getSerialNumber, and is read by
 * the caller.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NvLocalSetExpressInstructionRequest {
    @JsonIgnore
    public String serialNumber;
    @JsonProperty("instruction")
    public String instruction;

    public NvLocalSetExpressInstructionRequest() {
    }

    public NvLocalSetExpressInstructionRequest withSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public NvLocalSetExpressInstructionRequest withInstruction(String instruction) {
        this.instruction = instruction;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
