/*
 * Parameters for fetching a user's voice messages; every field is marked ignored, so Jackson
 * writes none of them and callers read the fields directly.
 */
package com.melsatra.client.packet.rest.local.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.utils.LocaleUtils;
import java.util.Locale;

public class NVLocalWebGetUserVoiceMessagesRequest {
    @JsonIgnore
    public String userName;
    @JsonIgnore
    public String serialNumber;
    @JsonIgnore
    public String locale;

    public NVLocalWebGetUserVoiceMessagesRequest() {
    }

    public NVLocalWebGetUserVoiceMessagesRequest(String userName, String serialNumber, Locale locale) {
        this.userName = userName;
        this.serialNumber = serialNumber;
        // Only the language part of the Locale is used, and the stored string is the name of the
        // constant that LocaleUtils.getLocale returns; a null Locale passes null through.
        this.locale = LocaleUtils.getLocale(locale == null ? null : locale.getLanguage()).name();
    }
}
