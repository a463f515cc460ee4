/*
 * Response nesting the device's NVLocalDevicePNSSetting under "pnsSetting", the same type that
 * NVLocalWebUpdateDevicePNSSettingRequest sends.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetDevicePNSSettingResponse {
    @JsonProperty("pnsSetting")
    public NVLocalDevicePNSSetting pnsSetting;

    public NVLocalWebGetDevicePNSSettingResponse() {
    }
}
