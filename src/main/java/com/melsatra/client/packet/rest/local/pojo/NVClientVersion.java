/*
 * Jackson model of a client version record with name, numeric code, link, note and update level;
 * unknown JSON keys are skipped, so extra server fields do not break parsing.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVClientVersion {
    @JsonProperty("vname")
    public String vname;
    @JsonProperty("vcode")
    public int vcode;
    @JsonProperty("ucid")
    public String ucid;
    @JsonProperty("url")
    public String url;
    @JsonProperty("note")
    public String note;
    /**
     * The NUMBER_INT shape makes Jackson write and read the level as its ordinal, so 0 is LOW, 1
     * MEDIUM and 2 HIGH, and reordering the constants changes the wire values.
     */
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("level")
    public UPDATE_LEVEL level;

    public enum UPDATE_LEVEL {
        LOW,
        MEDIUM,
        HIGH,
    }
}
