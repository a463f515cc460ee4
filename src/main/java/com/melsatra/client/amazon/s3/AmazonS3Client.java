package com.melsatra.client.amazon.s3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpClient;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.S3ClientOptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The SDK's S3 client, whose endpoint can be replaced by a storage server of our own (for tests, a
 * stand-in on this machine). The override comes from the system property "nv.s3.endpoint", from
 * setEndpointOverride, or from the default preferences "test_server_s3_url" while the test server
 * is enabled ("nvbd_enable_test_server"); it uses path-style bucket addressing.
 */
public class AmazonS3Client extends com.amazonaws.services.s3.AmazonS3Client {
    private static final Logger LOG = LoggerFactory.getLogger(AmazonS3Client.class.getSimpleName());
    public static final String PROPERTY_ENDPOINT = "nv.s3.endpoint";
    public static final String PREF_TEST_SERVER_S3_URL = "test_server_s3_url";
    private static final String PREF_ENABLE_TEST_SERVER = "nvbd_enable_test_server";

    private static volatile String endpointOverride;

    public AmazonS3Client(AWSCredentialsProvider provider, ClientConfiguration configuration, HttpClient httpClient) {
        super(provider, configuration, httpClient);
        applyEndpointOverride();
    }

    public static void setEndpointOverride(String endpoint) {
        endpointOverride = (endpoint == null || endpoint.trim().isEmpty()) ? null : endpoint.trim();
        LOG.info("s3 endpoint override: {}", endpointOverride);
    }

    public static String getEndpointOverride() {
        String property = System.getProperty(PROPERTY_ENDPOINT);
        return property != null && !property.isEmpty() ? property : endpointOverride;
    }

    /** Reads the test-server setting from the default preferences. */
    public static void configureEndpoint(Context context) {
        if (context == null) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean(PREF_ENABLE_TEST_SERVER, false)) {
            setEndpointOverride(prefs.getString(PREF_TEST_SERVER_S3_URL, null));
        } else {
            setEndpointOverride(null);
        }
    }

    /** A region sets the region's endpoint; an override still wins. */
    @Override
    public void setRegion(Region region) {
        super.setRegion(region);
        applyEndpointOverride();
    }

    private void applyEndpointOverride() {
        String endpoint = getEndpointOverride();
        if (endpoint != null) {
            super.setEndpoint(endpoint);
            setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
    }
}
