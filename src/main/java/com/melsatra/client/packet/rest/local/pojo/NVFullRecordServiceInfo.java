/*
 * Jackson model of the full-record service state: whether it is on or started, its expiry value
 * and whether a trial may still begin.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVFullRecordServiceInfo {
    public NVFullRecordServiceInfo() {}

    @JsonProperty("fullRecordServiceOn")
    public boolean fullRecordServiceOn;
    @JsonProperty("fullRecordExpire")
    public int fullRecordExpire;
    @JsonProperty("fullRecordStart")
    public boolean fullRecordStart;
    @JsonProperty("ableToTrial")
    public boolean ableToTrial;
}
