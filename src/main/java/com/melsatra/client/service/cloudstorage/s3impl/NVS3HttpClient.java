package com.melsatra.client.service.cloudstorage.s3impl;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.http.UrlHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The SDK's URL connection client, with its request logging sent to the app log.
 */
public class NVS3HttpClient extends UrlHttpClient {
    private static final Logger LOG = LoggerFactory.getLogger(NVS3HttpClient.class.getSimpleName());

    public NVS3HttpClient(ClientConfiguration config) {
        super(config);
    }

    @Override
    protected void printToLog(String message) {
        LOG.debug(message);
    }
}
