/*
 * Jackson model reading the JSON "value" object into a map from string keys to
 * MotionCallPriceInRegion entries.
 */
package com.melsatra.client.packet.rest.local.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.motion.MotionCallPriceInRegion;

import java.util.HashMap;

public class MotionCallPrice extends BaseValue {
    /**
     * The map starts empty, so a payload without "value" leaves an empty map rather than null for
     * callers to iterate.
     */
    @JsonProperty("value")
    public HashMap<String, MotionCallPriceInRegion> value = new HashMap<String, MotionCallPriceInRegion>();
}
