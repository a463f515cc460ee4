/*
 * Request body listing the PhoneInfo entries to delete under "phoneInfos"; the constructor keeps
 * the given list reference rather than copying it.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.motion.PhoneInfo;
import java.util.List;

public class NVLocalWebDeleteMotionCallPhoneRequest {
    @JsonProperty("phoneInfos")
    public List<PhoneInfo> phoneInfos;

    public NVLocalWebDeleteMotionCallPhoneRequest() {
    }

    public NVLocalWebDeleteMotionCallPhoneRequest(List<PhoneInfo> phoneInfos) {
        this.phoneInfos = phoneInfos;
    }
}
