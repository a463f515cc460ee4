/*
 * Declares the S3 transfer operations: downloading objects and profile pictures into local files,
 * uploading logs and profile pictures, and a clear() reset. Of all these methods, only uploadLog
 * declares a checked exception.
 */
package com.melsatra.client.amazon;

import com.melsatra.client.packet.rest.local.ENvAwsSTSType;

import java.io.File;

public interface AmazonClientManager {
    void clear();
    boolean downloadAwsFile(String bucket, String key, File targetFile);
    boolean downloadUserProfilePicture(String userName, String bucket, String key, File file);
    void uploadLog(String bucket, String key, File file) throws Exception;
    void uploadProfilePicture(String bucket, String key, File picFile);
    boolean downloadProfilePicture(ENvAwsSTSType type, String userName, String bucket, String key, File file);
}
