/*
 * Response nesting the device's NVLocalDeviceFunctionSetting under "functionSetting", the same
 * type that the update request sends.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceFunctionSetting;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetDeviceFunctionSettingResponse {
    @JsonProperty("functionSetting")
    public NVLocalDeviceFunctionSetting functionSetting;

    public NVLocalWebGetDeviceFunctionSettingResponse() {
    }
}
