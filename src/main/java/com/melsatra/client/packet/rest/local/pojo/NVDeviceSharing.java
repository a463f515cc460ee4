/*
 * Jackson model of one device sharing entry that maps the short JSON keys SID, TE, IC and EE to
 * named fields and ignores any other keys.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceSharing {
    @JsonProperty("SID")
    public long sharingID;
    @JsonProperty("TE")
    public String toUsername;
    @JsonProperty("IC")
    public String icon;
    @JsonProperty("EE")
    public boolean enable;
}
