/*
 * Response carrying the device's current voice character as one string, under the same key that
 * the update request writes.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetDeviceVoiceCharacterResponse {
    @JsonProperty("voiceCharacter")
    public String voiceCharacter;

    public NVLocalWebGetDeviceVoiceCharacterResponse() {
    }
}
