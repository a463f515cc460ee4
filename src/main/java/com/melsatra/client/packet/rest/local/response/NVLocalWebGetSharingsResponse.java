/*
 * Response holding a list of NVDeviceSharing entries under "sharings", left null when the key is
 * missing.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVDeviceSharing;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetSharingsResponse {
    @JsonProperty("sharings")
    public List<NVDeviceSharing> sharings;

    public NVLocalWebGetSharingsResponse() {
    }
}
