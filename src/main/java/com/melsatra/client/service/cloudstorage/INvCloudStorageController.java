package com.melsatra.client.service.cloudstorage;

import com.melsatra.client.service.camera.INvCameraServiceCallback;

/**
 * Fetches a device's recorded clips from cloud storage. download() returns at once; results arrive
 * through the callbacks.
 */
public interface INvCloudStorageController {
    void setCallback(INvCloudStorageControlCallback controlCallback, INvCameraServiceCallback serviceCallback);

    boolean isSupported();

    /**
     * @param startTime ms since epoch
     * @param endTime   ms since epoch
     */
    void download(long startTime, long endTime);

    void cancel();

    void release();
}
