/*
 * Device call types whose key strings are copied into the type field of
 * NVRestAPIGetDevicesRequest.
 */
package com.melsatra.client.packet.rest.api.enums;

public enum  NVGetDevicesCallType {
    owned("owned"),
    shared("shared"),
    all("all");

    public final String key;

    NVGetDevicesCallType(String key) {
        this.key = key;
    }

}
