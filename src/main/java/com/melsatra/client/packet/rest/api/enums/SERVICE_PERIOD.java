/*
 * Plain two-value period enum, monthly or yearly, carrying no numeric codes.
 */
package com.melsatra.client.packet.rest.api.enums;

public enum SERVICE_PERIOD {
    MONTHLY,
    YEARLY
}
