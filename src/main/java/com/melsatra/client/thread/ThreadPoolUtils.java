package com.melsatra.client.thread;

import com.melsatra.client.utils.Throwables;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadPoolUtils {
    private static final Logger LOG = LoggerFactory.getLogger(ThreadPoolUtils.class.getSimpleName());
    private static final int MAX_PARALLEL = 4;

    private ThreadPoolUtils() {}

    /**
     * Runs one generated task per item in parallel (at most 4 at a time) and returns when all are
     * done. The lock, when given, is held for the whole batch so batches sharing it run one after
     * another. A failing task is logged and does not stop the others.
     */
    public static <T> void execCountDownTasks(final List<T> items, Lock lock, CountDownTaskGenerator<T> generator) {
        if (items == null || items.isEmpty() || generator == null) return;
        if (lock != null) lock.lock();
        ExecutorService pool = Executors.newFixedThreadPool(Math.min(MAX_PARALLEL, items.size()));
        try {
            generator.beforeAllTasksBegin();
            final CountDownLatch latch = new CountDownLatch(items.size());
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                final CountDownTask<T> task = generator.generateTask(i);
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (task != null) task.execute(items.get(index), index);
                        } catch (Exception e) {
                            LOG.error(Throwables.getStackTraceAsString(e));
                        } finally {
                            latch.countDown();
                        }
                    }
                });
            }
            latch.await();
            generator.afterAllTasksDone();
        } catch (InterruptedException e) {
            LOG.warn("interrupted while waiting for tasks");
            Thread.currentThread().interrupt();
        } finally {
            pool.shutdown();
            if (lock != null) lock.unlock();
        }
    }
}
