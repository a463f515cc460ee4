/*
 * Configuration entry whose JSON "value" array is bound to a list of strings, with the annotation
 * tying the differently named Java field to that key.
 */
package com.melsatra.client.packet.rest.local.device.configration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VoiceCharacters extends BaseValue {
    @JsonProperty("value")
    public List<String> voiceCharactersList;

    public VoiceCharacters() {
    }
}
