/*
 * Supplies a task per index, plus hooks that run before and after a batch.
 */
package com.melsatra.client.thread;

public interface CountDownTaskGenerator<T> {

    CountDownTask<T> generateTask(int index);

    void beforeAllTasksBegin();

    void afterAllTasksDone();
}
