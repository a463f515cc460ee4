/*
 * Jackson reads one doorbell event into this class. It holds the alert time, a picture reference,
 * a duration in seconds, the audio and video file keys, the bucket that holds them, and whether
 * the call was answered.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalDoorbellEvent {
    @JsonProperty("alertTime")
    public long alertTime;
    @JsonProperty("pic")
    public String pic;
    @JsonProperty("periodInSec")
    public int periodInSec;
    @JsonProperty("audioFileKey")
    public String audioFileKey;
    @JsonProperty("videoFileKey")
    public String videoFileKey;
    @JsonProperty("isAnswered")
    public boolean isAnswered;
    /**
     * The bucket is the storage location for the file keys above.
     */
    @JsonProperty("bucket")
    public String bucket;

    public NVLocalDoorbellEvent() {
    }
}
