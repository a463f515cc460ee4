/*
 * Lists local device nodes with one local endpoint and a set of remote endpoint strings, each
 * serialized under its JsonProperty name; the no-argument constructor supports Jackson reading.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

import java.util.List;
import java.util.Set;

public class NVLocalWebGetDevicesResponse {

    @JsonProperty("localDevices")
    public List<NVLocalDeviceNode> localDevices;

    @JsonProperty("localEndpoint")
    public String localEndpoint;

    /**
     * Being a Set, it holds each endpoint string at most once.
     */
    @JsonProperty("remoteEndpoints")
    public Set<String> remoteEndpoints;

    public NVLocalWebGetDevicesResponse(){
    }

    public NVLocalWebGetDevicesResponse(List<NVLocalDeviceNode> localDevices, String localEndpoint, Set<String> remoteEndpoints){
        this.localDevices = localDevices;
        this.localEndpoint = localEndpoint;
        this.remoteEndpoints = remoteEndpoints;
    }

}
