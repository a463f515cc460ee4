/*
 * Response listing PhoneInfo entries; the annotation binds the capitalized Java field to the
 * lowercase "phoneInfoList" key.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.device.motion.PhoneInfo;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebMotionPhoneInfoResponse {
    @JsonProperty("phoneInfoList")
    public List<PhoneInfo> PhoneInfoList;

    public NVLocalWebMotionPhoneInfoResponse() {
    }
}
