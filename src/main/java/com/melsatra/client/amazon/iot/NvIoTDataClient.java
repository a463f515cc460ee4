/*
 * Extends the IoT data client so that shadow reads and writes are retried once after an HTTP 403.
 * On that response the credentials provider is cleared and the same request is sent again. Other
 * service errors, or a failure of the retry, reach the caller.
 */
package com.melsatra.client.amazon.iot;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.services.iotdata.AWSIotDataClient;
import com.amazonaws.services.iotdata.model.GetThingShadowRequest;
import com.amazonaws.services.iotdata.model.GetThingShadowResult;
import com.amazonaws.services.iotdata.model.UpdateThingShadowRequest;
import com.amazonaws.services.iotdata.model.UpdateThingShadowResult;
import com.melsatra.client.api.auth.NvSTSAuthProvider;

public final class NvIoTDataClient extends AWSIotDataClient {
    /** Credentials provider, cleared and retried once when a request is forbidden */
    private final NvSTSAuthProvider authProvider;
    public NvIoTDataClient(NvSTSAuthProvider awsCredentialsProvider, ClientConfiguration clientConfiguration, NvUrlHttpClient client) {
        super(awsCredentialsProvider, clientConfiguration, client);
        this.authProvider = awsCredentialsProvider;
    }

    @Override
    public GetThingShadowResult getThingShadow(GetThingShadowRequest getThingShadowRequest) throws AmazonClientException {
        try {
            return super.getThingShadow(getThingShadowRequest);
        } catch (AmazonServiceException e) {
            // The retry happens only with a provider and a forbidden response; the second call
            // sits outside the try, so its exception propagates.
            if (null == authProvider || !isAmazonForbidden(e)) {
                throw e;
            }
            authProvider.clear();
            return super.getThingShadow(getThingShadowRequest);
        }
    }

    @Override
    public UpdateThingShadowResult updateThingShadow(UpdateThingShadowRequest updateThingShadowRequest) throws AmazonClientException {
        try {
            return super.updateThingShadow(updateThingShadowRequest);
        } catch (AmazonServiceException e) {
            if (null == authProvider || !isAmazonForbidden(e)) {
                throw e;
            }
            authProvider.clear();
            return super.updateThingShadow(updateThingShadowRequest);
        }
    }


    /**
     * Only status 403 counts as forbidden; other statuses, 401 included, are rethrown unchanged.
     */
    private static boolean isAmazonForbidden(AmazonServiceException e) {
        return e != null && e.getStatusCode() == 403;
    }
}
