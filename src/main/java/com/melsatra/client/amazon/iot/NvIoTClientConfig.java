/*
 * Holds the settings an IoT client is built from: region and endpoint, the user name and ID, a
 * generated MQTT client ID and a connection-state callback. The with* setters return the same
 * instance so they can be chained, and the client ID is derived from the user name.
 */
package com.melsatra.client.amazon.iot;

import android.text.TextUtils;

import java.util.Random;

public class NvIoTClientConfig {
    private String userName;
    private String clientID;
    private String region;
    private String endpoint;
    private long userID;
    private INvIoTClientCallback callback;

    public NvIoTClientConfig() { }

    public NvIoTClientConfig withRegionEndpoint(String region, String endpoint) {
        this.region = region;
        this.endpoint = endpoint;
        return this;
    }

    /**
     * Only the first non-empty user name is accepted, and any later call throws. A call that
     * stored an empty or null name can be repeated. Each accepted call also draws a new client ID.
     */
    public NvIoTClientConfig withUserInfo(String userName, long userID) {
        if (!TextUtils.isEmpty(this.userName)) {
            throw new IllegalStateException("Cannot set user info twice!");
        }

        this.userName = userName;
        this.userID = userID;
        resetClientID();
        return this;
    }

    public void resetClientID() {
        clientID = generateClientID(userName);
    }

    public String getUserName() {
        return userName;
    }

    public String getClientID() {
        return clientID;
    }

    public String getRegion() {
        return region;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public long getUserID() {
        return userID;
    }

    /**
     * Builds "name:NNNNNNNN" from a random number in 0..99999998, zero-padded to eight digits. For
     * example, the name cam and a draw of 4217 give cam:00004217.
     */
    private static String generateClientID(String userName) {
        Random generator = new Random();
        return String.format("%s:%08d", userName, generator.nextInt(99999999));
    }

    public NvIoTClientConfig withCallback(INvIoTClientCallback callback) {
        this.callback = callback;
        return this;
    }

    public INvIoTClientCallback getCallback() {
        return this.callback;
    }
}
