/*
 * An NVAPIException whose error code is always SERVER_REJECT_ERROR, with the caller's message;
 * status code and ret stay zero.
 */
package com.melsatra.client.service.preference;

import com.melsatra.client.service.rest.NVAPIException;

@SuppressWarnings("serial")
public class NvPreferenceOperationException extends NVAPIException {

    public NvPreferenceOperationException(String errorMsg) {
        super(NVAPIException.SERVER_REJECT_ERROR, errorMsg);
    }
}
