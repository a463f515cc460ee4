package com.melsatra.client.connection.http;

/**
 * Marks a request or response that interceptors may modify or replace.
 */
public interface INvModifiable<Request, Response> {
}
