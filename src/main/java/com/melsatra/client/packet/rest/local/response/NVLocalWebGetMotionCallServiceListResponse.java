/*
 * Response listing MotionService records under "motionServices"; each element is bound by the
 * annotations on MotionService.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.motion.MotionService;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetMotionCallServiceListResponse {
    @JsonProperty("motionServices")
    public List<MotionService> motionServices;

    public NVLocalWebGetMotionCallServiceListResponse() {
    }
}
