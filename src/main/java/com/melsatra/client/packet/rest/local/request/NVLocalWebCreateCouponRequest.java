package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;
import org.json.JSONObject;

public class NVLocalWebCreateCouponRequest {
    @JsonProperty("activityId")
    public String activityId;
    @JsonIgnore
    public String condition;

    public NVLocalWebCreateCouponRequest() {
    }

    public NVLocalWebCreateCouponRequest(String activityId, JSONObject condition) {
        this.activityId = activityId;
        this.condition = condition == null ? null : condition.toString();
    }

    /** The coupon condition is sent as the JSON object it was given, not as a string. */
    @JsonProperty("condition")
    @JsonRawValue
    public String getConditionJson() {
        return condition;
    }
}
