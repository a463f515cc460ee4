/*
 * Lists the version keys a get-devices call can use; "v1" is currently the only one.
 */
package com.melsatra.client.packet.rest.api.enums;

public enum NVGetDevicesCallVersion {
    v1("v1");

    public final String key;

    NVGetDevicesCallVersion(String key) {
        this.key = key;
    }
}
