/*
 * Response carrying a Wi-Fi network's SSID and password as strings, bound by Jackson with extra
 * keys ignored.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetConfigWifiResponse {
    @JsonProperty("ssid")
    public String ssid;
    @JsonProperty("password")
    public String password;

    public NVLocalWebGetConfigWifiResponse() {
    }
}
