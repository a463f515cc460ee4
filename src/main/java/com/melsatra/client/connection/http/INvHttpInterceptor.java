/*
 * Lets a hook inspect or replace a modifiable request or response, or fail with NVAPIException.
 */
package com.melsatra.client.connection.http;

import com.melsatra.client.service.rest.NVAPIException;

public interface INvHttpInterceptor {
    <Request, Response, T extends INvModifiable<Request, Response>> T intercept(NvHttpClientTpl tpl, T modifiable) throws NVAPIException;
}
