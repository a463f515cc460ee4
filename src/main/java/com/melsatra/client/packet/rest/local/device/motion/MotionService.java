/*
 * One motion-call service record as returned in a service list: its identifiers, numeric type and
 * status codes, start and expire times as longs, and the auto-charge flag. Unknown JSON keys are
 * ignored when it is bound.
 */
package com.melsatra.client.packet.rest.local.device.motion;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MotionService {
    @JsonProperty("id")
    public long id;
    @JsonProperty("serialNumber")
    public String serialNumber;
    @JsonProperty("serviceType")
    public int serviceType;
    @JsonProperty("serviceStatus")
    public int serviceStatus;
    @JsonProperty("startTime")
    public long startTime;
    @JsonProperty("expireTime")
    public long expireTime;
    @JsonProperty("autoCharge")
    public boolean autoCharge;

    public MotionService() {
    }
}
