/*
 * Request body for uploading a client log. It describes the app and system versions, the user, the
 * file, the device and its serial numbers, whether the user triggered the upload, and a crash
 * summary.
 */
package com.melsatra.client.packet.rest.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

public class NVRestAPICreateClientLogsRequestV2 {
    @JsonProperty("appv")
    public String appv;
    @JsonProperty("sysv")
    public String sysv;
    /**
     * userID is a primitive long, so when it is never set it is sent as 0 instead of being left
     * out.
     */
    @JsonProperty("userID")
    public long userID;
    @JsonProperty("userName")
    public String userName;
    @JsonProperty("appName")
    public String appName;
    @JsonProperty("date")
    public String date;
    @JsonProperty("fileName")
    public String fileName;
    @JsonProperty("deviceType")
    public String deviceType;
    /**
     * The JSON property name is upper-case IMEI, the same as the field.
     */
    @JsonProperty("IMEI")
    public String IMEI;
    @JsonProperty("serialNums")
    public List<String> serialNums;
    @JsonProperty("byUser")
    public boolean byUser;
    @JsonProperty("crashBrief")
    public String crashBrief;
    @JsonProperty("logType")
    public int logType;

    public NVRestAPICreateClientLogsRequestV2() {
    }
}
