/*
 * Jackson model of a service's state: whether it is on, whether a trial has started or is running,
 * and the trial and service expiry values.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVServiceInfo {
    public NVServiceInfo() {}
    @JsonProperty("serviceOn")
    public boolean serviceOn;
    @JsonProperty("trialStart")
    public boolean trialStart;
    @JsonProperty("trialOn")
    public boolean trialOn;
    @JsonProperty("trialExpire")
    public int trialExpire;
    @JsonProperty("serviceExpire")
    public int serviceExpire;
}
