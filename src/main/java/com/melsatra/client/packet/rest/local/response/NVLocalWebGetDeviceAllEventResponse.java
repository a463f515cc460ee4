/*
 * Carries a list of device events, a service-info object and a startKey string, read and written
 * as JSON under those names. The no-argument constructor lets Jackson create it when reading; the
 * other fills all three fields.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAllEvent;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;

import java.util.List;

public class NVLocalWebGetDeviceAllEventResponse {

    @JsonProperty("events")
    public List<NVLocalDeviceAllEvent> events;

    @JsonProperty("serviceInfo")
    public NVServiceInfo serviceInfo;

    @JsonProperty("startKey")
    public String startKey;

    public NVLocalWebGetDeviceAllEventResponse(){

    }

    public NVLocalWebGetDeviceAllEventResponse(List<NVLocalDeviceAllEvent> events, NVServiceInfo serviceInfo, String startKey){
        this.events = events;
        this.serviceInfo = serviceInfo;
        this.startKey = startKey;
    }
}
