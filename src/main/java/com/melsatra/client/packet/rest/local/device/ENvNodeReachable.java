package com.melsatra.client.packet.rest.local.device;

/**
 * How a device node was found: through the cloud list, on the LAN, or both.
 */
public enum ENvNodeReachable {
    UNKNOWN,
    CLOUD,
    LOCAL,
    BOTH_CLOUD_LOCAL
}
