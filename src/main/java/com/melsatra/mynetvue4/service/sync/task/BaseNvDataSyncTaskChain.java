/*
 * Runs a task's own doSynchronize and then its registered sub-tasks, either one after another or
 * through a thread-pool helper. The chain type and the continue-on-failure flag, both set at
 * construction, decide whether sub-tasks run and how their results are combined. Sub-tasks are
 * collected with addSubTasks, and the list is guarded by its own monitor. Once sub-tasks run,
 * their combined result replaces the chain's own result.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.IntDef;

import com.google.common.base.Throwables;
import com.melsatra.client.thread.CountDownTask;
import com.melsatra.client.thread.CountDownTaskGenerator;
import com.melsatra.client.thread.ThreadPoolUtils;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class BaseNvDataSyncTaskChain extends BaseNvDataSyncTask {
    protected static final int CHAIN_TYPE_UNKNOWN = -1;
    protected static final int CHAIN_TYPE_SERIAL = 0;
    protected static final int CHAIN_TYPE_PARALLEL = 1;

    @IntDef({CHAIN_TYPE_UNKNOWN, CHAIN_TYPE_SERIAL, CHAIN_TYPE_PARALLEL})
    @Retention(RetentionPolicy.SOURCE)
    @interface ChainType {}

    private static final Logger LOG = LoggerFactory.getLogger(NvSyncConfiguration.class.getSimpleName());

    private final int chainType;
    /**
     * When true, sub-tasks still run after doSynchronize fails, and a serial chain keeps going
     * past a failing sub-task.
     */
    private boolean executeSubTasksOnFailed;
    private final List<NvDataSyncTask> taskList = new ArrayList<>();

    BaseNvDataSyncTaskChain(int taskType, @ChainType int chainType, boolean executeSubTasksOnFailed) {
        super(taskType);
        // Only CHAIN_TYPE_SERIAL and CHAIN_TYPE_PARALLEL pass; any other value, including
        // CHAIN_TYPE_UNKNOWN, throws IllegalArgumentException.
        if (CHAIN_TYPE_UNKNOWN == chainType || (chainType != CHAIN_TYPE_SERIAL && chainType != CHAIN_TYPE_PARALLEL))
            throw new IllegalArgumentException("Cannot create NvDataSyncTaskChain without chainType!");
        this.chainType = chainType;
        setExecuteSubTasksOnFailed(executeSubTasksOnFailed);
    }

    void setExecuteSubTasksOnFailed(boolean executeSubTasksOnFailed) {
        this.executeSubTasksOnFailed = executeSubTasksOnFailed;
    }

    /**
     * Returns this so calls can be chained; null entries and tasks already in the list (by equals)
     * are dropped, so adding the same task twice runs it once.
     */
    BaseNvDataSyncTaskChain addSubTasks(NvDataSyncTask... tasks) {
        synchronized (taskList) {
            if (tasks == null || tasks.length == 0)
                return this;
            for (NvDataSyncTask task : tasks)
                if (task != null && !taskList.contains(task))
                    taskList.add(task);
        }
        return this;
    }

    @Override
    public boolean synchronize(NvDataSet dataSet) {
        if (dataSet == null || dataSet.getContext() == null) {
            LOG.warn("invalid: dataSet={}, taskType:{}", dataSet, taskType);
            return false;
        }
        LOG.debug("{}: taskType:{}", this.getClass().getSimpleName(), this.taskType);

        boolean result = doSynchronize(dataSet);

        // Example: with the flag false and doSynchronize returning false, sub-tasks are skipped
        // and false is returned; with the flag true they run anyway and their outcome decides the
        // result.
        boolean notSkip = executeSubTasksOnFailed || result;
        if (!notSkip) {
            LOG.warn("skip sub tasks: continuable:{}, done:{}", executeSubTasksOnFailed, result);
            return false;
        }

        synchronized (taskList) {
            // With no sub-tasks the chain's result is just doSynchronize's.
            if (taskList.isEmpty())
                return result;
        }
        switch (this.chainType) {
            case CHAIN_TYPE_SERIAL:
                result = executeSerialTasks(dataSet);
                break;
            case CHAIN_TYPE_PARALLEL:
                result = executeParallelTasks(dataSet);
                break;
            default:
                result = true;
                break;
        }
        return result;
    }

    private boolean executeSerialTasks(NvDataSet dataSet) {
        boolean result = false;
        int successCount = 0;
        int count = taskList.size();
        for (int i = 0; i < count; i++) {
            try {
                NvDataSyncTask task = taskList.get(i);
                if (task == null)
                    continue;
                if (task.synchronize(dataSet)) {
                    ++successCount;
                } else if(!executeSubTasksOnFailed) {
                    break;
                }
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
                break;
            }
        }
        // Succeeds only if every sub-task succeeded: with three tasks where the second fails,
        // successCount ends at 1 (flag false, the loop breaks) or 2 (flag true), and either way
        // false is returned. An exception stops the loop regardless of the flag.
        result = (successCount == count);
        return result;
    }

    private boolean executeParallelTasks(NvDataSet dataSet) {
        // Starts true and is cleared by any sub-task whose synchronize returns false; a null task
        // leaves it unchanged.
        final AtomicBoolean ab = new AtomicBoolean(true);
        ThreadPoolUtils.execCountDownTasks(taskList, new ReentrantLock(), new CountDownTaskGenerator<NvDataSyncTask>() {
            @Override
            public CountDownTask<NvDataSyncTask> generateTask(final int index) {
                return (task, integer) -> {
                    if(task == null) return;
                    if (!task.synchronize(dataSet))
                        ab.set(false);
                };
            }
            @Override
            public void beforeAllTasksBegin(){}
            @Override
            public void afterAllTasksDone(){}

        });
        return ab.get();
    }
}
