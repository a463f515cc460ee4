/*
 * Error codes carried by NvAuthException and passed to async auth callbacks.
 */
package com.melsatra.client.auth;

public enum ENvAuthError {
    UNKNOWN_ERROR,
    CONNECT_FAILED,
    REQUEST_FAILED,
    PACKET_INVALID,
    TICKET_INVALID,
    PERMISSION_DENIED,
    SERVER_REJECTED,
    TIMEOUT
}
