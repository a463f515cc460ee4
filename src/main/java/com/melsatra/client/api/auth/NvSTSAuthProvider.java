/*
 * Answers the AWS credentials provider template's hooks for one STS request through the shared
 * NvSTSAuthManager. The last response is held in a volatile field so a refresh on one thread is
 * seen by readers on others. clear empties it and the manager's cache entry, so the next doRefresh
 * asks getAuthToken and cannot be served the dropped token.
 */
package com.melsatra.client.api.auth;

import com.amazonaws.auth.AWSCredentials;
import com.melsatra.client.amazon.AWSCredentialsProviderTpl;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.auth.NvAuthException;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientSTSResponse;

/**
 * AWS credentials of one STS identity (type, region, user), fetched from the server through
 * NvSTSAuthManager and refreshed before they expire.
 */
public class NvSTSAuthProvider extends AWSCredentialsProviderTpl {
    private final NvLocalWebClientSTSRequest request;
    private final NvSTSAuthManager manager;
    /**
     * Null until the first doRefresh and after clear; isCredentialsValid then reports false
     * through the manager's null check.
     */
    private volatile NVLocalWebGetClientSTSResponse response;

    NvSTSAuthProvider(NvLocalWebClientSTSRequest request, NvSTSAuthManager manager) {
        this.request = request;
        this.manager = manager;
    }

    public String getRegion() {
        return request.region;
    }

    public NvLocalWebClientSTSRequest getRequest() {
        return request;
    }

    /** Drops the current credentials (also from the cache); the next use fetches new ones. */
    public void clear() {
        response = null;
        manager.removeCachedToken(request);
    }

    @Override
    protected AWSCredentials doGetCredentials() {
        try {
            return AmazonUtils.parseCredentials(response);
        } catch (NvAuthException e) {
            // The override cannot throw the checked NvAuthException, so it is wrapped in an
            // unchecked IllegalStateException that keeps the cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    protected void doRefresh() {
        try {
            // getAuthToken may return the cached token when it is still valid, instead of asking
            // the server.
            response = manager.getAuthToken(request);
        } catch (NvAuthException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    protected boolean isCredentialsValid() {
        return manager.isValidAuthToken(response);
    }
}
