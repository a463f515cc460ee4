/*
 * Request body for fetching devices. Jackson writes the type and version strings, which are taken
 * from the key fields of the two enums, and it skips unknown properties when reading a body back.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallVersion;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDevicesRequest {
    @JsonProperty("type")
    public String type;

    @JsonProperty("version")
    public String version;

    /**
     * With no arguments the request defaults to the owned type and version v1.
     */
    public NVRestAPIGetDevicesRequest() {
        this.type    = NVGetDevicesCallType.owned.key;
        this.version = NVGetDevicesCallVersion.v1.key;
    }

    /**
     * A null argument throws NullPointerException when its key is read.
     */
    public NVRestAPIGetDevicesRequest(NVGetDevicesCallType type, NVGetDevicesCallVersion version) {
        this.type    = type.key;
        this.version = version.key;
    }

}
