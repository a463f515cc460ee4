/*
 * Jackson reads a client-update reply into this class, which wraps a clientVersion object.
 * ignoreUnknown lets the reply carry extra properties without the read failing.
 */
package com.melsatra.client.packet.rest.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVClientVersion;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetClientUpdateResponse {
    @JsonProperty("clientVersion")
    public NVClientVersion clientVersion;

    public NVRestAPIGetClientUpdateResponse() {
    }
}
