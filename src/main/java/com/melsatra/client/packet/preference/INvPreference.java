package com.melsatra.client.packet.preference;

/**
 * Marker for a camera setting group that can be read from and written to a device (REST function
 * setting or IoT shadow).
 */
public interface INvPreference {
}
