/*
 * HTTP verbs a request can use.
 */
package com.melsatra.client.connection.http;

public enum ENvHttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
