/*
 * Builds the S3 cloud storage controller for a device after checking its inputs: a task, a node
 * with a serial number, and a storage folder. A sub-folder named by the serial number is created
 * there if absent. Any failed check throws NVS3Exception before a controller exists. On success
 * the callbacks are set before the controller is returned.
 */
package com.melsatra.client.service.cloudstorage;

import android.content.Context;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.INvCameraServiceCallback;
import com.melsatra.client.service.cloudstorage.s3impl.NVS3CloudStorageController;
import com.melsatra.client.service.cloudstorage.s3impl.NVS3Exception;
import com.melsatra.client.utils.StringUtils;

import java.io.File;

public class CloudStorageManager {

    /**
     * @param storageDir local folder the clip files are downloaded into (one sub-folder per device)
     * @throws NVS3Exception if the node or the folder is unusable
     */
    public static INvCloudStorageController newController(Context context,
                                                          ENvCloudStorageTask task,
                                                          NVLocalDeviceNode node,
                                                          String storageDir,
                                                          INvCloudStorageControlCallback controlCallback,
                                                          INvCameraServiceCallback serviceCallback) throws NVS3Exception {
        // The serial number names the device's sub-folder below, so it must be non-empty.
        if (task == null || node == null || StringUtils.isNullOrEmpty(node.getSerialNumber())) {
            throw new NVS3Exception("invalid task or device!");
        }
        if (StringUtils.isNullOrEmpty(storageDir)) {
            throw new NVS3Exception("invalid storage dir!");
        }
        final File dir = new File(storageDir, node.getSerialNumber());
        // An existing folder passes the isDirectory check, and mkdirs also creates missing
        // parents. A plain file at that path fails both checks, so it throws.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new NVS3Exception("cannot create storage dir: " + dir.getAbsolutePath());
        }
        final NVS3CloudStorageController controller = new NVS3CloudStorageController(task, node, dir);
        controller.setCallback(controlCallback, serviceCallback);
        return controller;
    }
}
