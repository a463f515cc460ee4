/*
 * Base for merge sources: a subclass supplies requestData, and run, called on a worker thread,
 * stores either its result or the thrown exception for a caller to read after waiting on the
 * latch.
 */
package com.melsatra.client.utils.merge;

import com.melsatra.client.utils.Throwables;

import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs requestData once, keeps its result or failure, and always counts the latch down.
 */
public abstract class NvMergeSourceTpl<T> implements INvMergeSource<T> {
    private static final Logger LOG = LoggerFactory.getLogger(NvMergeSourceTpl.class.getSimpleName());

    private final String name;
    private CountDownLatch latch;
    /**
     * Volatile so the thread that reads data and exception sees what the worker thread wrote.
     */
    private volatile T data;
    private volatile Exception exception;

    public NvMergeSourceTpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void setup(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    public abstract T requestData() throws Exception;

    @Override
    public void run() {
        try {
            data = requestData();
        } catch (Exception e) {
            exception = e;
            LOG.error("{}: {}", name, Throwables.getStackTraceAsString(e));
        } finally {
            // Counting down in finally releases the waiter even when requestData throws; without
            // setup the latch is null and nothing is counted.
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
