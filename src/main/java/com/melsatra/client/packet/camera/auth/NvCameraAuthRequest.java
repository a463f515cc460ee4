/*
 * Holds the parameters of a camera authentication request, filled through chained with-setters
 * that each assign one field and return the same instance, and read back through the plain
 * accessors.
 */
package com.melsatra.client.packet.camera.auth;

import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;

public class NvCameraAuthRequest {

    private ENvRelayCallType callType;
    private ENvConnectionMediaType mediaType;
    private String userName;
    private String serialNumber;
    private String serverInfo;
    private String key;
    private boolean supportSSL;

    public ENvRelayCallType callType() {
        return callType;
    }

    public ENvConnectionMediaType mediaType() {
        return mediaType;
    }

    public String userName() {
        return userName;
    }

    public String serialNumber() {
        return serialNumber;
    }

    public String serverInfo() {
        return serverInfo;
    }

    public String key() {
        return key;
    }

    public boolean isSupportSSL() {
        return supportSSL;
    }

    /**
     * No setter checks its argument, so a null simply clears the field, and the setters can be
     * called in any order.
     */
    public NvCameraAuthRequest withCallType(ENvRelayCallType callType) {
        this.callType = callType;
        return this;
    }

    public NvCameraAuthRequest withMediaType(ENvConnectionMediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public NvCameraAuthRequest withUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public NvCameraAuthRequest withSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public NvCameraAuthRequest withServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
        return this;
    }

    /**
     * The argument is stored as key and read back by both key() and getKey().
     */
    public NvCameraAuthRequest withKey(String secret) {
        this.key = secret;
        return this;
    }

    /**
     * supportSSL stays false until set here.
     */
    public NvCameraAuthRequest withSSLSupport(boolean supportSSL) {
        this.supportSSL = supportSSL;
        return this;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Fields are joined as label:value pairs separated by commas, with unset references
        // printed as null and the call type under the task label.
        return "usr:" + userName + ",sn:" + serialNumber
                + ",svr:" + serverInfo + ",key:" + key + ",task:" + callType + ",ssl:" + supportSSL;
    }

    public static NvCameraAuthRequest parse(String reqStr) {
        return null;
    }

    public boolean isValid() {
        return true;
    }
}
