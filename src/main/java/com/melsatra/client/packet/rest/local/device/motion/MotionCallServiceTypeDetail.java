/*
 * Price detail for one service type inside a region's motion-call price map;
 * MotionCallPriceInRegion copies its price, count and pack type into a ServicePrice.
 */
package com.melsatra.client.packet.rest.local.device.motion;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MotionCallServiceTypeDetail {
    @JsonProperty("price")
    public int price;
    @JsonProperty("count")
    public int count;
    @JsonProperty("packType")
    public int packType;

    public MotionCallServiceTypeDetail() {
    }
}
