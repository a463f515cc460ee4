/*
 * Response wrapping one NVFullRecordServiceInfo under "fullRecordServiceInfo"; other top-level
 * keys are ignored while it is bound.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVFullRecordServiceInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetFullRecordServiceInfoResponse {
    @JsonProperty("fullRecordServiceInfo")
    public NVFullRecordServiceInfo fullRecordServiceInfo;

    public NVLocalWebGetFullRecordServiceInfoResponse() {
    }
}
