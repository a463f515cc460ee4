/*
 * Checked exception for the S3 storage code, carrying a message and optionally a cause.
 */
package com.melsatra.client.service.cloudstorage.s3impl;

public class NVS3Exception extends Exception {
    public NVS3Exception(String message) {
        super(message);
    }

    public NVS3Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
