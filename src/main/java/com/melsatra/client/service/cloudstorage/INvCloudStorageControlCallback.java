package com.melsatra.client.service.cloudstorage;

import java.util.List;

/**
 * Progress of one cloud storage request. Called on the controller's worker thread.
 */
public interface INvCloudStorageControlCallback {
    void onCloudStorageRequestStart();

    /**
     * @param files local paths of the downloaded clip files, oldest first
     */
    void onCloudStorageRequestDone(List<String> files);

    void onCloudStorageRequestError(ENvCloudStorageError error);

    /**
     * @param progress 0 to 100
     */
    void onCloudStorageRequestProgress(int progress);
}
