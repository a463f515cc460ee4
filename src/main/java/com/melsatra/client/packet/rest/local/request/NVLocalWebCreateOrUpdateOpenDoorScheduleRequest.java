/*
 * Request body for creating or updating an open-door schedule: a code and name, start and end
 * times as longs, and an integer status, all filled in directly by the caller.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebCreateOrUpdateOpenDoorScheduleRequest {
    @JsonProperty("code")
    public String code;
    @JsonProperty("name")
    public String name;
    @JsonProperty("startTime")
    public long startTime;
    @JsonProperty("endTime")
    public long endTime;
    @JsonProperty("status")
    public int status;

    public NVLocalWebCreateOrUpdateOpenDoorScheduleRequest() {
    }
}
