/*
 * A mutable holder that pairs the originating request with a status code and body text; process
 * fills it in and parseResponse reads it. The code stays 0 until set, and parseResponse treats 0
 * as an error.
 */
package com.melsatra.client.connection.http;

public class NvHttpResponse<Request, Response> implements INvModifiable<Request, Response> {
    private final NvHttpRequest<Request, Response> request;
    private int code;
    private String content;

    public NvHttpResponse(NvHttpRequest<Request, Response> request) {
        this.request = request;
    }

    public NvHttpRequest<Request, Response> request() { return request; }

    public int code() {
        return code;
    }

    /**
     * These setters return the raw type, so chaining them drops the generic parameters.
     */
    public NvHttpResponse code(int code) {
        this.code = code;
        return this;
    }

    public String content() {
        return content;
    }

    public NvHttpResponse content(String content) {
        this.content = content;
        return this;
    }
}
