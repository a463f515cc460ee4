package com.melsatra.mynetvue4.service.sync.task;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

/** One step of the background data sync; returns whether it succeeded. */
interface NvDataSyncTask {
    boolean synchronize(NvDataSet dataSet);
}
