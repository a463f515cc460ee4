/*
 * Request body for feedback on one motion call, holding the call id, a numeric feedback type and a
 * free-text note.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.motion.FeedbcakType;

public class NVLocalWebMotionCallFeedBackRequest {
    @JsonProperty("motionCallID")
    public int motionCallID;
    @JsonProperty("feedbackType")
    public int feedbackType;
    @JsonProperty("userNote")
    public String userNote;

    public NVLocalWebMotionCallFeedBackRequest() {
    }

    public NVLocalWebMotionCallFeedBackRequest(int motionCallID, FeedbcakType type, String userNote) {
        this.motionCallID = motionCallID;
        // The enum is flattened to its code here; a null type falls back to the code of
        // FeedbcakType.UNKNOWN, so this constructor always sets the field.
        this.feedbackType = type == null ? FeedbcakType.UNKNOWN.getCode() : type.getCode();
        this.userNote = userNote;
    }
}
