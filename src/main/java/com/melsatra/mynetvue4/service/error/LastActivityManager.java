package com.melsatra.mynetvue4.service.error;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the Activity shown last, so a crash can finish it before the process is killed.
 * Only a weak reference is kept, so a finished Activity can still be collected.
 */
class LastActivityManager {
    private final Object lock = new Object();
    private WeakReference<Activity> lastActivity = new WeakReference<>(null);

    void update(Activity activity) {
        synchronized (lock) {
            lastActivity = new WeakReference<>(activity);
        }
    }

    Activity getLastActivity() {
        synchronized (lock) {
            return lastActivity.get();
        }
    }

    void clearLastActivity() {
        synchronized (lock) {
            lastActivity.clear();
            lock.notifyAll();
        }
    }

    /** Waits up to timeoutMs for the last Activity to finish (or to be cleared). */
    void waitForActivityStop(long timeoutMs) {
        final long end = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            Activity activity;
            while ((activity = lastActivity.get()) != null && !activity.isFinishing()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return;
                try {
                    lock.wait(Math.min(left, 10));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
