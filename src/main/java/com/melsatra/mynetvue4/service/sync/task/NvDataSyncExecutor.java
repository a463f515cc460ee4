/*
 * Stamps the last-sync time, then runs the configuration chain and its sub-tasks, returning true
 * whatever the chain reports; dataSet must be non-null.
 */
package com.melsatra.mynetvue4.service.sync.task;

import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

public class NvDataSyncExecutor {

    public static boolean synchronizeAll(NvDataSet dataSet) {
        PreferencesUtils.setLastDataSyncMills(dataSet.getContext(), System.currentTimeMillis());
        NvSyncConfiguration configuration = new NvSyncConfiguration(dataSet.getContext());
        configuration.synchronize(dataSet);
        return true;
    }
}
