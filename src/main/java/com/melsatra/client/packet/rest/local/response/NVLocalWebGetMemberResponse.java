/*
 * Response wrapping a single NVMemberInfo object under "memberInfo", with unknown keys skipped.
 */
package com.melsatra.client.packet.rest.local.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.local.pojo.NVMemberInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalWebGetMemberResponse {
    @JsonProperty("memberInfo")
    public NVMemberInfo memberInfo;

    public NVLocalWebGetMemberResponse() {
    }
}
