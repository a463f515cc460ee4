/*
 * Jackson model of a member profile. NVUserCredential.updateBy(NVMemberInfo) takes the nickname,
 * email and icon from it, each only when non-empty.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class NVMemberInfo {
    /**
     * Boxed Long, so an absent appId stays null instead of becoming 0.
     */
    @JsonProperty("appId")
    public Long appId;

    @JsonProperty("memberName")
    public String memberName;

    @JsonProperty("nickname")
    public String nickname;

    @JsonProperty("icon")
    public String icon;

    @JsonProperty("locale")
    public int locale;

    @JsonProperty("unreadPNCount")
    public int unreadPNCount;

    @JsonProperty("email")
    public String email;

    @JsonProperty("isCommonPass")
    public boolean isCommonPass;

    @JsonProperty("passwordExpiration")
    public Date passwordExpiration;
}
