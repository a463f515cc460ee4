/*
 * Request body that nests one NVLocalDevicePNSSetting under "pnsSetting"; the constructor stores
 * the given object without copying it.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.NVLocalDevicePNSSetting;

public class NVLocalWebUpdateDevicePNSSettingRequest {
    @JsonProperty("pnsSetting")
    public NVLocalDevicePNSSetting pnsSetting;

    public NVLocalWebUpdateDevicePNSSettingRequest() {
    }

    public NVLocalWebUpdateDevicePNSSettingRequest(NVLocalDevicePNSSetting pnsSetting) {
        this.pnsSetting = pnsSetting;
    }
}
