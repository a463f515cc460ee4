/*
 * Response wrapping a single NVServiceInfo object under "serviceInfo"; unknown top-level keys are
 * skipped while binding.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVServiceInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetCloudServiceInfoResponse {
    @JsonProperty("serviceInfo")
    public NVServiceInfo serviceInfo;

    public NVLocalWebGetCloudServiceInfoResponse() {
    }
}
