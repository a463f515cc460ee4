package com.melsatra.android.view;

import android.os.Handler;
import android.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Counts quick successive taps and runs the action once the count reaches maxCount. A pause longer
 * than RESET_DELAY_MS between taps starts the count again.
 */
public class ClickCounter {
    private static final Logger LOG = LoggerFactory.getLogger(ClickCounter.class.getSimpleName());
    private static final long RESET_DELAY_MS = 1500;

    private final String name;
    private final int maxCount;
    private final Runnable action;
    private final Runnable reset = () -> setCount(0);
    private int count;

    public ClickCounter(String name, int maxCount, Runnable action) {
        this.name = name;
        this.maxCount = maxCount;
        this.action = action;
    }

    public void count(View view) {
        if (view == null) return;
        view.removeCallbacks(reset);
        if (increase()) return;
        view.postDelayed(reset, RESET_DELAY_MS);
    }

    public void count(Handler handler) {
        if (handler == null) return;
        handler.removeCallbacks(reset);
        if (increase()) return;
        handler.postDelayed(reset, RESET_DELAY_MS);
    }

    /**
     * Returns true when the action ran (the count is then back at zero).
     */
    private boolean increase() {
        int current;
        synchronized (this) {
            current = ++count;
            if (current >= maxCount) count = 0;
        }
        LOG.debug("{}: {}/{}", name, current, maxCount);
        if (current >= maxCount) {
            if (action != null) action.run();
            return true;
        }
        return false;
    }

    private synchronized void setCount(int value) {
        count = value;
    }
}
