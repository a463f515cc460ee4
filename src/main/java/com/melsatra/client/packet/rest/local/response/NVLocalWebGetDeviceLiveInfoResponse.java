/*
 * Wraps a single device node for JSON under "deviceNode"; the empty constructor serves Jackson
 * when reading, and the other sets the node directly.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;

public class NVLocalWebGetDeviceLiveInfoResponse {

    @JsonProperty("deviceNode")
    public NVLocalDeviceNode deviceNode;

    public NVLocalWebGetDeviceLiveInfoResponse(){

    }

    public NVLocalWebGetDeviceLiveInfoResponse(NVLocalDeviceNode deviceNode){
        this.deviceNode = deviceNode;
    }
}
