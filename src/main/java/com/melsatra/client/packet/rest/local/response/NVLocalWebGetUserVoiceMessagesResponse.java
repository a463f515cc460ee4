/*
 * Response returning the voice messages as a plain list of strings under "voiceMessages".
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetUserVoiceMessagesResponse {
    @JsonProperty("voiceMessages")
    public List<String> voiceMessages;

    public NVLocalWebGetUserVoiceMessagesResponse() {
    }
}
