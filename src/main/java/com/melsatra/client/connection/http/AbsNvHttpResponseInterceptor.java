/*
 * Base for interceptors that act only on responses. The generic intercept checks that the object
 * is an NvHttpResponse and passes it to the typed abstract method. Null or any other type is
 * logged and returned as it came, so such an interceptor lets requests pass through.
 */
package com.melsatra.client.connection.http;

import com.melsatra.client.service.rest.NVAPIException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbsNvHttpResponseInterceptor implements INvHttpInterceptor {
    private static final Logger LOG = LoggerFactory.getLogger(AbsNvHttpResponseInterceptor.class.getSimpleName());
    @Override
    public <Request, Response, T extends INvModifiable<Request, Response>> T intercept(NvHttpClientTpl tpl, T modifiable) throws NVAPIException {
        if (modifiable == null) {
            LOG.warn("intercept with null obj!");
            return modifiable;
        } else if (!(modifiable instanceof NvHttpResponse)){
            LOG.warn("intercept with wrong type:{}", modifiable.getClass().getSimpleName());
            return modifiable;
        } else {
            return (T) intercept(tpl, (NvHttpResponse<Request, Response>) modifiable);
        }
    }
    /**
     * Declared to return a raw NvHttpResponse. The generic intercept's unchecked cast to T relies
     * on the result being of the type that was passed in.
     */
    public abstract <Request, Response, T extends NvHttpResponse<Request, Response>> NvHttpResponse intercept(NvHttpClientTpl tpl,
                                                                                                     T response) throws NVAPIException;
}
