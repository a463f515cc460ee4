/*
 * Failure reasons a cloud storage request reports through onCloudStorageRequestError.
 */
package com.melsatra.client.service.cloudstorage;

public enum ENvCloudStorageError {
    S3_CLIENT_UNAVAILABLE,
    S3_LIST_FAILED,
    S3_PLAYBACK_FILE_NOT_FOUND,
    S3_DOWNLOAD_FAILED,
    PLAYBACK_FAILED,
    INVALID_TIME_RANGE
}
