/*
 * Reports a device's online state, firmware versions and endpoint details as JSON, with the
 * firmware fields under the short names crom and trom.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebGetDeviceOpenInfoResponse {

    @JsonProperty("online")
    public boolean online;

    @JsonProperty("crom")
    public String currentFirmware;

    @JsonProperty("trom")
    public String newestFirmware;

    @JsonProperty("localWebEndpoint")
    public String localWebEndpoint;

    @JsonProperty("region")
    public String region;

    @JsonProperty("isNewServer")
    public boolean isNewServer;

    /**
     * No constructor here sets localWebEndpoint or region, so those stay null unless assigned
     * later or read from JSON.
     */
    public NVLocalWebGetDeviceOpenInfoResponse(){

    }

    /**
     * Leaves isNewServer false.
     */
    public NVLocalWebGetDeviceOpenInfoResponse(boolean online, String currentFirmware, String newestFirmware){
        this.online = online;
        this.currentFirmware = currentFirmware;
        this.newestFirmware = newestFirmware;
    }

    public NVLocalWebGetDeviceOpenInfoResponse(boolean online, boolean isNewServer, String currentFirmware, String newestFirmware){
        this.online = online;
        this.isNewServer = isNewServer;
        this.currentFirmware = currentFirmware;
        this.newestFirmware = newestFirmware;
    }
}
