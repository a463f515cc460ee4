package com.melsatra.client.amazon.iot;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.http.UrlHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * URL connection HTTP client of the AWS clients; the curl lines it prints when curl logging is on
 * go to the app log.
 */
public class NvUrlHttpClient extends UrlHttpClient {
    private static final Logger LOG = LoggerFactory.getLogger(NvUrlHttpClient.class.getSimpleName());

    public NvUrlHttpClient(ClientConfiguration config) {
        super(config);
    }

    @Override
    protected void printToLog(String message) {
        LOG.debug(message);
    }
}
