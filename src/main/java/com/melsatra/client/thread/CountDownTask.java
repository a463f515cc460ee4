package com.melsatra.client.thread;

/**
 * Work for one list item; index is the item's position.
 */
public interface CountDownTask<T> {
    void execute(T item, Integer index) throws Exception;
}
