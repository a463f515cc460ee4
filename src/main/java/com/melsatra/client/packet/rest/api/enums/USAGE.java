/*
 * Plain two-value usage enum with no numeric codes attached.
 */
package com.melsatra.client.packet.rest.api.enums;

public enum USAGE {
    CLOUD_RECORDING,
    FULL_RECORD
}
