/*
 * Plain enum of REST API error categories with no numeric codes attached.
 */
package com.melsatra.client.packet.rest.api.enums;

public enum NVRestAPIReturnErrorCode {
    UNKNOWN,
    TOKEN_INVALID,
    CREDENTIAL_INVALID,
    NETWORK_ERROR,
    BUSINESS_ERROR,
    SEVER_BUSY
}
