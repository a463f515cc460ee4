/*
 * Request body for sending client feedback. It holds the feedback text and a contact string.
 */
package com.melsatra.client.packet.rest.central.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebCreateClientFeedbackRequest {
    @JsonProperty("text")
    public String text;
    @JsonProperty("contact")
    public String contact;

    public NVCentralWebCreateClientFeedbackRequest() {
    }
}
