/*
 * Counts media frames and reports whether the current count is a multiple of a fixed threshold,
 * wrapping back to zero before the long can overflow.
 */
package com.melsatra.client.service.camera.utils;

public class NvCameraMediaFrameCounter {
    private volatile long counter = 0;
    private final int threshold;
    public NvCameraMediaFrameCounter(int threshold) {
        this.threshold = threshold;
    }

    public void count() {
        counter ++;
        if (counter == Long.MAX_VALUE - 1 || counter < 0) {
            counter = 0;
        }
    }

    public long getCount() {
        return counter;
    }

    public boolean isThreshold() {
        // A count of zero, including right after reset, counts as a hit; a threshold of zero
        // throws ArithmeticException.
        return counter % threshold == 0;
    }

    public void reset() {
        counter = 0;
    }
}
