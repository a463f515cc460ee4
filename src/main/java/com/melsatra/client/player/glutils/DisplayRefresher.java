/*
 * Producers call markDirty from any thread; one background thread polls the flag every 40 ms and
 * fires the callback at most once per poll. Several marks between two polls collapse into one
 * refresh, so there are at most 25 refreshes per second.
 */
package com.melsatra.client.player.glutils;

/**
 * Asks for a redraw at a fixed rate while a new frame is pending.
 */
public class DisplayRefresher {

    public interface DisplayRefreshCallback {
        void onDisplayRefreshed();
    }

    private static final long INTERVAL_MILLS = 40;

    private final DisplayRefreshCallback callback;
    private volatile boolean dirty;
    private Thread thread;

    public DisplayRefresher(DisplayRefreshCallback callback) {
        this.callback = callback;
    }

    public void markDirty() {
        dirty = true;
    }

    public synchronized void start() {
        if (thread != null) return;
        thread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                if (dirty && callback != null) {
                    // Cleared before the callback, so a mark made while the callback runs still
                    // triggers the next refresh.
                    dirty = false;
                    callback.onDisplayRefreshed();
                }
                try {
                    Thread.sleep(INTERVAL_MILLS);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }, "display-refresher");
        thread.start();
    }

    public synchronized void stop() {
        if (thread != null) {
            // The old loop ends at its next check or through the interrupted sleep; nulling the
            // field lets start create a new thread at once.
            thread.interrupt();
            thread = null;
        }
    }
}
