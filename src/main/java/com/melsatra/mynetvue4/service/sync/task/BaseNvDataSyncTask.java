/*
 * Guards every sync task: synchronize rejects a null data set or one without a context, returning
 * false, and only otherwise hands it to the subclass's doSynchronize, whose result it returns.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;

import com.melsatra.mynetvue4.service.sync.NvDataSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class BaseNvDataSyncTask implements NvDataSyncTask, NvSyncTaskType {
    private static final Logger LOG = LoggerFactory.getLogger(BaseNvDataSyncTask.class.getSimpleName());

    /**
     * Numeric task code supplied by each subclass; in this class it is only written to the log.
     */
    protected final int taskType;

    BaseNvDataSyncTask(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public boolean synchronize(NvDataSet dataSet) {
        if (dataSet == null || dataSet.getContext() == null) {
            LOG.warn("invalid: dataSet={}, taskType:{}", dataSet, taskType);
            return false;
        }
        LOG.debug("{}: taskType:{}", this.getClass().getSimpleName(), this.taskType);
        return doSynchronize(dataSet);
    }

    public abstract boolean doSynchronize(@NonNull NvDataSet dataSet);
}
