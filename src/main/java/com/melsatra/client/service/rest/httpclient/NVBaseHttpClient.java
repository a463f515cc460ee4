/*
 * Executes the requests built by the NvHttpClientTpl base on OkHttp. The constructor builds one
 * shared client with 30-second connect, write and read timeouts plus the configured interceptor.
 * process turns each NvHttpRequest into an okhttp3 request, runs it synchronously and fills the
 * given NvHttpResponse with the status code and body text. Network failures reach callers only as
 * NVAPIException with NET_ERROR.
 */
package com.melsatra.client.service.rest.httpclient;

import com.google.common.base.Throwables;
import com.melsatra.client.connection.http.NvHttpClientConfig;
import com.melsatra.client.connection.http.NvHttpClientTpl;
import com.melsatra.client.connection.http.NvHttpRequest;
import com.melsatra.client.connection.http.NvHttpResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVKeyManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

final
class NVBaseHttpClient extends NvHttpClientTpl {

    protected final NVKeyManager keyManager;
    private final NvHttpClientConfig config;
    private final OkHttpClient client;

    NVBaseHttpClient(NVKeyManager keyManager,
                     NvHttpClientConfig config) {
        super(keyManager, config);
        this.config        = config;
        this.keyManager    = keyManager;
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // the interceptor, when set, is added to the client
        if (config.getInterceptor() != null) {
            builder.addInterceptor(config.getInterceptor());
        }
        this.client        = builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Blocks the calling thread until the full response body has been read into a String.
     */
    @Override
    protected <Request, Response> NvHttpResponse<Request, Response> process(NvHttpRequest<Request, Response> request,
                                                                            NvHttpResponse<Request, Response> response) throws NVAPIException {
        try {
            String url = request.url();
            String method = request.method();
            RequestBody body = request.getBody();
            Headers headers = request.headers();

            okhttp3.Request okRequest = new okhttp3.Request.Builder().url(url).method(method, body).headers(headers).build();

            OkHttpClient client = this.client;
            long timeout = request.getTimeout();
            // A positive per-request timeout is in milliseconds and replaces only the read
            // timeout, so 5000 means 5-second reads while connect and write stay at 30 seconds;
            // zero or negative keeps all three at 30 seconds. OkHttp's newBuilder derives a client
            // that shares the base client's connection pool and dispatcher.
            if (timeout > 0) {
                client = this.client.newBuilder().readTimeout(timeout, TimeUnit.MILLISECONDS).build();
            }
            okhttp3.Response okResponse = client.newCall(okRequest).execute();
            int code = okResponse.code();
            // Non-2xx codes are not treated as errors here; the code and body are handed back for
            // the caller to judge.
            String responseBody = okResponse.body().string();
            return response.code(code).content(responseBody);
        } catch (IOException e) {
            LOG.error("request error. {}", Throwables.getStackTraceAsString(e));
            throw new NVAPIException(NVAPIException.NET_ERROR, e.getMessage());
        }
    }
}
