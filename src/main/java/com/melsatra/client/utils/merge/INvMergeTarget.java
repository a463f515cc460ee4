package com.melsatra.client.utils.merge;

import java.util.List;

public interface INvMergeTarget<T> {
    /**
     * Receives the data of every source that finished in time (null when there were no sources).
     */
    T doMergeData(List<T> sourceData);
}
