/*
 * Position the bridge serializes to JSON for a page's location call.
 */
package com.renviza.jsbridge.pojo;

public class NvJsGeoLocation {
    public double latitude;
    public double longitude;
}
