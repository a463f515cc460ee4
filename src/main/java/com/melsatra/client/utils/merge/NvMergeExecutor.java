/*
 * Runs a list of merge sources on a fixed thread pool and waits for them on one shared
 * CountDownLatch, for no longer than a timeout. It then gathers their data and passes it to a
 * merge target. Each source receives the latch through setup before it is submitted, and its data
 * and exception are read only after the wait ends. Results are collected in list order. A source
 * that has no data by then is counted as timed out and is not waited for further.
 */
package com.melsatra.client.utils.merge;

import com.melsatra.client.utils.MathUtils;
import com.melsatra.client.utils.Throwables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvMergeExecutor {
    private static final Logger LOG = LoggerFactory.getLogger(NvMergeExecutor.class.getSimpleName());

    /**
     * Returns whatever the target builds from the collected data. With a null or empty source
     * list, the target receives null.
     */
    public static <T> T loadFromSourcesAndMergeByTarget(
            String logTag,
            long timeoutMillis,
            List<? extends INvMergeSource<T>> mergeSources,
            INvMergeTarget<T> mergeTarget) throws Exception {

        List<T> dataSet = getDataSet(logTag, timeoutMillis, mergeSources);
        return mergeTarget.doMergeData(dataSet);
    }

    private static <T> List<T> getDataSet(String logTag,
                                          long timeoutMillis,
                                          List<? extends INvMergeSource<T>> mergeSources) throws Exception {
        if (timeoutMillis < 0) {
            throw new IllegalArgumentException(String.format(
                    "%s: maxAwaitTimeoutMills should large then 0", logTag));
        }
        if (mergeSources == null || mergeSources.isEmpty()) {
            return null;
        }

        int skipped = 0;
        List<T> dataSet = new ArrayList<>();
        // The empty case has already returned, so this equals the list size; for example, 6
        // sources give a latch count of 6.
        int taskCount = Math.max(1, mergeSources.size());
        int taskParallelism = MathUtils.min(taskCount, 4);
        ExecutorService executor = null;
        LOG.info("{}: task count:{}, max parallel tasks:{}",
                logTag, taskCount, taskParallelism);

        long start = System.nanoTime();
        try {
            CountDownLatch latch = new CountDownLatch(taskCount);
            executor = Executors.newFixedThreadPool(taskParallelism);

            // setup tasks
            for (int i = 0; i < taskCount; i++) {
                INvMergeSource<T> source = mergeSources.get(i);
                // A null slot counts the latch down itself, so the wait can still reach zero.
                if (source == null) {
                    LOG.warn("{}: skip task: {}", logTag, skipped++);
                    latch.countDown();
                    continue;
                }
                source.setup(latch);
                executor.submit(source);
            }

            // wait for the finish of all tasks
            LOG.debug("{}: await time:{}", logTag, timeoutMillis);
            // The wait ends at zero count or after timeoutMillis, whichever comes first. Its
            // result is ignored, so collection runs either way, and a timeout of 0 does not wait.
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LOG.error("{}: err:{}", logTag, Throwables.getStackTraceAsString(e));
        } finally {
            LOG.debug("{}: collect data for merging tasks: cost:{}",
                    logTag, (System.nanoTime()-start)/1000000);
            int timeout = 0;
            for (int i = 0; i < taskCount; i++) {
                INvMergeSource<T> source = mergeSources.get(i);
                // Only sources that have data by now are checked. A source's exception is rethrown
                // from here after the pool is shut down, which ends the method.
                if (source != null && source.getData() != null) {
                    if (source.getException() != null) {
                        if (executor != null) {
                            executor.shutdown();
                        }
                        throw source.getException();
                    }
                    dataSet.add(source.getData());
                    continue;
                }
                // Counts null sources and sources still without data; for example, 4 sources with
                // one null and one unfinished give timeout:2.
                timeout++;
            }

            LOG.warn("{}: timeout/done: check tasks(total:{}, timeout:{})",
                    logTag, taskCount, timeout);

            // shutdown stops new submissions but does not interrupt tasks that are still running.
            if (executor != null) {
                executor.shutdown();
            }
            return dataSet;
        }
    }
}
