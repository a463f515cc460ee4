/*
 * Single version constant whose key field holds the literal string v1.
 */
package com.melsatra.client.packet.rest.api.enums;

public enum  NVGetDeviceSharingsCallVersion {
    v1("v1");

    public final String key;

    NVGetDeviceSharingsCallVersion(String key) {
        this.key = key;
    }
}
