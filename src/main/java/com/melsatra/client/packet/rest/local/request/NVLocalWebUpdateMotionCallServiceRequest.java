/*
 * Request body that turns the motion-call service on or off and sets its integer advance time,
 * both sent as plain JSON fields.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebUpdateMotionCallServiceRequest {
    @JsonProperty("enable")
    public boolean enable;
    @JsonProperty("advanceTime")
    public int advanceTime;

    public NVLocalWebUpdateMotionCallServiceRequest() {
    }

    public NVLocalWebUpdateMotionCallServiceRequest(boolean enable, int advanceTime) {
        this.enable = enable;
        this.advanceTime = advanceTime;
    }
}
