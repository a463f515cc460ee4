/*
 * Converts between objects and JSON with the shared ObjectMapper from NVObjectMapperFactory, and
 * classifies text for logging. A failure to serialize a request becomes an NVAPIException with
 * REQ_ERROR. A failure to read a response is thrown as IOException for the caller to handle;
 * NvHttpClientTpl turns it into NET_ERROR.
 */
package com.melsatra.client.connection.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Throwables;
import com.melsatra.client.packet.rest.api.response.NVRestAPICommonResultResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.utils.NVObjectMapperFactory;
import com.melsatra.client.utils.StringUtils;

import java.io.IOException;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvHttpParser {
    static final boolean SUPPORT_BACKGROUND_LOGIN = true;
    private static final Logger LOG = LoggerFactory.getLogger(NvHttpParser.class.getSimpleName());

    /**
     * Null or empty content returns NO_CONTENT before any pattern is examined. Otherwise the first
     * non-empty pattern found as a substring returns SENSITIVE. Empty patterns are skipped because
     * an empty string is contained in any text.
     */
    static ENvHttpLogType checkContent(String content, Collection<String> sensitivePatterns) {
        if (StringUtils.isNullOrEmpty(content)) {
            return ENvHttpLogType.NO_CONTENT;

        } else {
            for (String pattern : sensitivePatterns) {
                if (!StringUtils.isNullOrEmpty(pattern) &&
                        content.contains(pattern)) {
                    return ENvHttpLogType.SENSITIVE;
                }
            }
            return ENvHttpLogType.DEFAULT;
        }
    }

    /**
     * A null entity gives null instead of the JSON text "null", which NvHttpRequest.getBody turns
     * into an empty body.
     */
    static <T> String parseRequest(T request) throws NVAPIException {
        if (request == null) {
            return null;
        }

        try {
            return NVObjectMapperFactory.getObjectMapper().writeValueAsString(request);
        } catch (JsonProcessingException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            throw new NVAPIException(NVAPIException.REQ_ERROR, null);
        }
    }

    static NVRestAPICommonResultResponse parseResponse(final String content) throws IOException {
        return parseResponse(content, NVRestAPICommonResultResponse.class);
    }

    /**
     * Empty content or a null class returns null without parsing, which is how a 200 response with
     * no body yields null.
     */
    static <T> T parseResponse(final String content, final Class< T> responseClass)
            throws IOException {
        if (StringUtils.isNullOrEmpty(content) || responseClass == null) {
            return null;
        }

        return NVObjectMapperFactory.getObjectMapper().readValue(content, responseClass);
    }
}
