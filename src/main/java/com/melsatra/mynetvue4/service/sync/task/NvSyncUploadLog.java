/*
 * Sub-task with type code 11300 that uploads all logs quietly through LogUploadUtils and always
 * reports success.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;

import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

class NvSyncUploadLog extends BaseNvDataSyncTask {

    NvSyncUploadLog() {
        super(11300);
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet dataSet) {
        LogUploadUtils.uploadAllLogsQuietly(dataSet.getContext());
        return true;
    }
}
