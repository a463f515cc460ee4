/*
 * State of the motion-call service: raw status code, region, enable and auto-charge flags, advance
 * time, pack type and expire time. getMotionServiceStatus turns the raw code into a
 * MotionCallServiceStatus and is kept out of serialization.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.motion.MotionCallServiceStatus;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetMotionCallServiceResponse {
    @JsonProperty("serviceStatus")
    public int serviceStatus;
    @JsonProperty("serviceRegion")
    public String serviceRegion;
    @JsonProperty("enable")
    public boolean enable;
    @JsonProperty("autoCharge")
    public boolean autoCharge;
    @JsonProperty("advanceTime")
    public int advanceTime;
    @JsonProperty("packType")
    public int packType;
    @JsonProperty("expireTime")
    public long expireTime;

    public NVLocalWebGetMotionCallServiceResponse() {
    }

    /** Null when the server sent a status code no constant carries. */
    @JsonIgnore
    public MotionCallServiceStatus getMotionServiceStatus() {
        for (MotionCallServiceStatus status : MotionCallServiceStatus.values()) {
            // Codes are one-based by declaration order: serviceStatus 1 gives the first constant
            // and 2 the second, while 0 or a value past the last gives null, so reordering the
            // enum changes the mapping.
            if (status.ordinal() + 1 == serviceStatus) return status;
        }
        return null;
    }
}
