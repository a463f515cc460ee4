/*
 * Response to creating an open-door schedule, returning the schedule's code string; other keys are
 * ignored.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebCreateOpenDoorScheduleResponse {
    @JsonProperty("code")
    public String code;

    public NVLocalWebCreateOpenDoorScheduleResponse() {
    }
}
