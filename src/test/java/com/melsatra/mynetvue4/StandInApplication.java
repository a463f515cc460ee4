package com.melsatra.mynetvue4;

import android.preference.PreferenceManager;

import com.melsatra.mynetvue4.base.NVApplication;

import standin.cloud.CloudStandIn;

/**
 * The app's own Application, started the way a tester would start it against the cloud stand-in:
 * with -Dstandin.cloud=true (or a test calling {@link #useCloud()}), a cloud stand-in is started and the
 * existing test-server preferences (nvbd_enable_test_server, test_server_central_url, test_server_local_url)
 * point the app at it before NVApplication starts.
 */
public class StandInApplication extends NVApplication {
    private static CloudStandIn cloud;

    public static synchronized CloudStandIn useCloud() {
        if (cloud == null) {
            try {
                cloud = CloudStandIn.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return cloud;
    }

    private static standin.storage.StorageStandIn storage;

    /** Starts the storage (S3) stand-in once and points the app's S3 client at it (system property nv.s3.endpoint). */
    public static synchronized standin.storage.StorageStandIn useStorage() {
        if (storage == null) {
            try {
                storage = standin.storage.StorageStandIn.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(com.melsatra.client.amazon.s3.AmazonS3Client.PROPERTY_ENDPOINT, storage.url());
        }
        return storage;
    }

    @Override
    public void onCreate() {
        if (Boolean.getBoolean("standin.cloud") || cloud != null) {
            String url = useCloud().url();
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("nvbd_enable_test_server", true)
                    .putString("test_server_central_url", url)
                    .putString("test_server_local_url", url)
                    .commit();
        }
        super.onCreate();
    }
}
