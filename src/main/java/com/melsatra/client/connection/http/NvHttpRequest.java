/*
 * A mutable description of one call: URL, HTTP method, typed request entity, expected response
 * class, auth flags, version, timestamp, headers and timeout. It is created through with(). The
 * entity and response class are fixed at construction, and the other fields are set later by
 * chained setters, for example by interceptors. The body is not stored; it is produced on demand
 * by serializing the entity to JSON through NvHttpParser.
 */
package com.melsatra.client.connection.http;

import com.melsatra.client.service.rest.NVAPIException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvHttpRequest<Request, Response> implements INvModifiable<Request, Response> {
    private static Logger LOG = LoggerFactory.getLogger(NvHttpRequest.class.getSimpleName());
    private String url;
    private ENvHttpMethod method;
    private final Request request;
    private final Class<Response> responseClass;
    private boolean needAuth;
    private boolean oAuth;
    private String version;
    private long timestamp;
    private Headers headers;
    /**
     * Stays 0 until setTimeout is called.
     */
    private long timeoutMills = 0L;

    /**
     * Defaults make every request require auth and not use OAuth unless a caller changes the
     * flags.
     */
    NvHttpRequest(Request requestEntity, Class<Response> responseClass) {
        this.request = requestEntity;
        this.responseClass = responseClass;
        oAuth(false);
        needAuth(true);
    }

    public boolean needAuth() {
        return needAuth;
    }

    public NvHttpRequest<Request, Response> setTimeout(long timeoutMills) {
        this.timeoutMills = timeoutMills;
        return this;
    }

    public long getTimeout() {
        return timeoutMills;
    }

    public NvHttpRequest<Request, Response> needAuth(boolean needAuth) {
        this.needAuth = needAuth;
        return this;
    }

    public boolean oAuth() {
        return oAuth;
    }

    public NvHttpRequest<Request, Response> oAuth(boolean oAuth) {
        this.oAuth = oAuth;
        return this;
    }

    public String version() {
        return version;
    }

    public NvHttpRequest<Request, Response> version(String version) {
        this.version = version;
        return this;
    }

    public long timestamp() {
        return timestamp;
    }

    public NvHttpRequest<Request, Response> timestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public NvHttpRequest<Request, Response> method(ENvHttpMethod method) {
        this.method = method;
        return this;
    }

    /**
     * Only the four listed constants return their name; any other constant throws NO_METHOD_ERROR.
     * If no method was ever set, the switch on null throws NullPointerException.
     */
    public String method() throws NVAPIException {
        switch (method) {
            case GET:
            case POST:
            case PUT:
            case DELETE:
                return method.name();

            default:
                LOG.error("Unsupported method: " + method);
                throw new NVAPIException(NVAPIException.NO_METHOD_ERROR, "Unsupported method: " + method);
        }
    }

    public String url() {
        return url;
    }

    public NvHttpRequest<Request, Response> url(String url) {
        this.url = url;
        return this;
    }

    public Request request() {
        return request;
    }

    public Class<Response> responseClass() {
        return responseClass;
    }

    public Headers headers() {
        return headers;
    }

    public NvHttpRequest<Request, Response> headers(Headers headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Returns "-" only when no headers are set; with headers but no UUID entry, OkHttp's
     * Headers.get returns null.
     */
    public String uuid() {
        if (headers == null) {
            return "-";
        } else {
            return headers.get(NvHttpConstants.NVHEADER_NAME_UUID);
        }
    }

    public String getBodyString() throws NVAPIException {
        return parseRequestToString();
    }

    /**
     * The entity is serialized before the GET check, so a serialization error throws even for GET.
     * A GET gets no body, a null entity gets an empty body with no media type, and anything else
     * is sent as JSON with a UTF-8 charset.
     */
    public RequestBody getBody() throws NVAPIException {
        final String postContent = parseRequestToString();

        if (ENvHttpMethod.GET == method) {
            return null;
        }

        return postContent == null
                ? RequestBody.create(null, NvHttpConstants.EMPTY_BODY)
                : RequestBody.create(
                        MediaType.parse(NvHttpConstants.NVHEADER_VALUE_CONTENT_TYPE_JSON + "; charset=utf-8;"),
                        postContent);
    }

    private String parseRequestToString() throws NVAPIException {
        return NvHttpParser.parseRequest(request);
    }

    /**
     * The constructor is package-private, so code outside this package creates requests only
     * through this factory.
     */
    public static <Req, Resp> NvHttpRequest<Req, Resp> with(Req requestEntity, Class<Resp> responseClass) {
        return new NvHttpRequest<>(requestEntity, responseClass);
    }
}
