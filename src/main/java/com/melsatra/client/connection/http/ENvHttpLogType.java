package com.melsatra.client.connection.http;

/**
 * How a request or response body may be logged.
 */
public enum ENvHttpLogType {
    DEFAULT,
    SENSITIVE,
    NO_CONTENT
}
