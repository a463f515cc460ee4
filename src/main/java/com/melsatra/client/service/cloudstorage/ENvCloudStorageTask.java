package com.melsatra.client.service.cloudstorage;

public enum ENvCloudStorageTask {
    /**
     * Download the clip files of a time range and play them through the camera service callback.
     */
    CONTINUAL_PLAYBACK,
    /**
     * Download the clip files of a time range and hand their paths to the control callback.
     */
    DOWNLOAD_NVT3_FILES
}
