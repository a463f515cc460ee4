/*
 * Runs a typed HTTP request through a fixed pipeline: request interceptors transform the request,
 * the subclass's process performs the exchange and fills a response, response interceptors
 * transform that response, and parseResponse turns the status code and body into a result or an
 * NVAPIException. The constructor registers the common request and response interceptors before
 * anything else. getHeaders and the partial path in executeWithoutParsing rely on the common
 * request interceptor staying at index 0. Each interceptor list is locked both while interceptors
 * are added and while a chain runs.
 */
package com.melsatra.client.connection.http;

import com.google.common.base.Throwables;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVKeyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NvHttpClientTpl {
    protected static final Logger LOG = LoggerFactory.getLogger(NvHttpClientTpl.class.getSimpleName());

    private final List<AbsNvHttpRequestInterceptor> requestInterceptors = new ArrayList<>();
    private final List<AbsNvHttpResponseInterceptor> responseInterceptors = new ArrayList<>();

    /**
     * Registering these first makes them the first element of each list, and therefore the first
     * to run in every chain.
     */
    protected NvHttpClientTpl(NVKeyManager nvKeyManager, NvHttpClientConfig config) {
        addRequestInterceptor(new NvCommonHttpRequestInterceptor(nvKeyManager, config));
        addResponseInterceptor(new NvCommonHttpResponseInterceptor(nvKeyManager, config));
    }

    /**
     * Interceptors are appended in argument order and run in that order after those already
     * registered.
     */
    public void addRequestInterceptor(AbsNvHttpRequestInterceptor... interceptors) {
        addInterceptors(requestInterceptors, interceptors);
    }

    public void addResponseInterceptor(AbsNvHttpResponseInterceptor... interceptors) {
        addInterceptors(responseInterceptors, interceptors);
    }

    /**
     * Full path: every request interceptor, then process, then every response interceptor, then
     * parsing.
     */
    public <Request, Response> Response execute(NvHttpRequest<Request, Response> request) throws NVAPIException {
        NvHttpResponse<Request, Response> response = executeWithoutParsing(request, true, true);
        return parseResponse(response);
    }

    <Request, Response> NvHttpResponse<Request, Response> executeWithoutParsing(NvHttpRequest<Request, Response> request,
                                                                  boolean preProcessed, boolean postProcessed) throws NVAPIException {

        // When preProcessed is false, only the common request interceptor runs, so the request
        // still gets the common treatment but skips any interceptors added later.
        NvHttpRequest<Request, Response> actualRequest = preProcessed
                ? previousProcess(request)
                : getFirstRequestInterceptor().intercept(this, request);

        // process receives the intercepted request and an empty response; parseResponse later
        // reads the code and content it carries.
        NvHttpResponse<Request, Response> response = process(actualRequest, new NvHttpResponse<>(request));
                    // When postProcessed is false, the raw response is returned without any
                    // response interceptor seeing it.
                    return postProcessed
                            ? postProcess(response)
                            : response;
    }

    private <Request, Response> NvHttpRequest<Request, Response> previousProcess(
            NvHttpRequest<Request, Response> request) throws NVAPIException {
        return executeInterceptors(this, requestInterceptors, request);
    }

    private <Request, Response> NvHttpResponse<Request, Response> postProcess(
            NvHttpResponse<Request, Response> response) throws NVAPIException {
        return executeInterceptors(this, responseInterceptors, response);
    }

    <Request, Response> Response parseResponse(final NvHttpResponse<Request, Response> response)
            throws NVAPIException {
        // A missing response is reported the same way as a network failure.
        if (response == null) {
            LOG.warn("parse with null response!");
            throw new NVAPIException(NVAPIException.NET_ERROR, null);
        }

        int actualStatusCode = response.code();
        String actualResponse = response.content();

        switch (actualStatusCode) {
            // On 200 the body is read into the request's responseClass. An empty body or a null
            // class yields null, and any parse exception is logged with the body and rethrown as
            // NET_ERROR.
            case NvHttpConstants.RESPONSE_CODE_SUCCESS_OK:
                try {
                    return NvHttpParser.parseResponse(actualResponse, response.request().responseClass());

                } catch (Exception e) {
                    LOG.error("code:{}, content:{}, err:{}"
                            , actualStatusCode, actualResponse, Throwables.getStackTraceAsString(e));
                    throw new NVAPIException(NVAPIException.NET_ERROR, null);
                }

            // On 204 the body is not read at all and the caller gets null.
            case NvHttpConstants.RESPONSE_CODE_SUCCESS_NO_CONTENT:
                return null;

            // Every other code, including 401 and 503, ends here as NET_ERROR; code-specific
            // handling has to happen in response interceptors, which see the response before this
            // method does.
            default:
                LOG.error("parse with invalid status code!");
                throw new NVAPIException(NVAPIException.NET_ERROR, null);
        }
    }

    /**
     * The returned response must carry the status code and body text, because parseResponse reads
     * only those two values.
     */
    protected abstract <Request, Response> NvHttpResponse<Request, Response> process(
            NvHttpRequest<Request, Response> request, NvHttpResponse<Request, Response> response
    ) throws NVAPIException;

    public Map<String, Object> getHeaders() {
        return getFirstRequestInterceptor().getHeaders();
    }

    /**
     * The cast holds because the constructor adds the common interceptor first, adding only
     * appends, and nothing in this class removes entries.
     */
    private NvCommonHttpRequestInterceptor getFirstRequestInterceptor() {
        return (NvCommonHttpRequestInterceptor) requestInterceptors.get(0);
    }

    /**
     * A null or zero-length argument array logs a warning and changes nothing.
     */
    private synchronized <T extends INvHttpInterceptor> void addInterceptors(List<T> currentList,  T...interceptors) {
        synchronized (currentList) {
            if (interceptors == null || interceptors.length == 0) {
                LOG.warn("interceptors null or empty!");
                return;
            }

            for (int ix = 0; ix < interceptors.length; ix++) {
                T interceptor = interceptors[ix];
                // A null element throws only after the earlier elements of the same call were
                // added: adding (a, null) keeps a and then throws.
                if (interceptor == null) {
                    throw new NullPointerException("Null interceptor cannot be executed!");
                }

                // Duplicates are detected with equals and skipped, so each distinct interceptor
                // appears once per list.
                if (currentList.contains(interceptor)) {
                    LOG.warn("interceptor({}, {}): null or already added!", ix, interceptor);

                } else {
                    currentList.add(interceptor);
                }
            }
        }
    }

    /**
     * Each interceptor receives the previous one's output, and the last output is returned.
     * Because the list lock is held for the whole run, concurrent requests on one client pass
     * through a chain one at a time.
     */
    private <Request, Response, M extends INvModifiable<Request, Response>, T extends INvHttpInterceptor> M executeInterceptors(NvHttpClientTpl client, List<T> interceptors, M data) throws NVAPIException {
        synchronized (interceptors) {
            M value = data;
            for (T interceptor : interceptors) {
                if (interceptor == null) {
                    throw new NullPointerException(String.format("interceptor null!", interceptor));
                }

                value = interceptor.intercept(client, value);
            }

            return value;
        }
    }
}
