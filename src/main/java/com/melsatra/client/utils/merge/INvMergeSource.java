package com.melsatra.client.utils.merge;

import java.util.concurrent.CountDownLatch;

/**
 * One data source run on NvMergeExecutor's pool; it counts the latch down when done.
 */
public interface INvMergeSource<T> extends Runnable {

    void setup(CountDownLatch latch);

    /** Null until the source has produced data. */
    T getData();

    /** The failure of the last run, or null. */
    Exception getException();
}
