/*
 * Registers itself for activity lifecycle callbacks when built, and keeps, under its own lock, a
 * map from each live activity to its last state plus a count of started activities. Each callback
 * updates both, then notifies a snapshot of the listeners outside the lock. Readers get copies of
 * the map, so later changes never alter what they hold.
 */
package com.melsatra.mynetvue4.ui.hover.appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Follows the lifecycle of the app's activities, for the app state page of the debug menu. */
public class AppStateTracker implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onAppStateChanged(AppStateTracker tracker);
    }

    /**
     * A re-put key keeps its place, so entries stay in the order of each activity's first
     * callback.
     */
    private final Map<String, String> activityStates = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Started minus stopped activities; above zero means foreground.
     */
    private int startedCount;

    public AppStateTracker(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized boolean isForeground() {
        return startedCount > 0;
    }

    /** Each live activity (class@hash) with its last lifecycle state, oldest first. */
    public synchronized Map<String, String> getActivityStates() {
        return new LinkedHashMap<>(activityStates);
    }

    public synchronized void addListener(Listener listener) {
        // Duplicates are ignored, so each listener is told once per change.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void update(Activity activity, String state, int startedDelta) {
        List<Listener> copy;
        synchronized (this) {
            // Simple class name plus identity hash in hex, so two instances of the same activity
            // class get separate entries.
            String key = activity.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(activity));
            // A null state, sent on destroy, removes the entry.
            if (state == null) {
                activityStates.remove(key);
            } else {
                activityStates.put(key, state);
            }
            // Clamped at zero: an activity started before this tracker registered and then stopped
            // would give -1, which becomes 0.
            startedCount = Math.max(0, startedCount + startedDelta);
            // The copy lets listeners add or remove themselves while being notified, and the
            // callbacks run without holding the lock.
            copy = new ArrayList<>(listeners);
        }
        for (Listener l : copy) {
            l.onAppStateChanged(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        update(activity, "created", 0);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        update(activity, "started", 1);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        update(activity, "resumed", 0);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        update(activity, "paused", 0);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        update(activity, "stopped", -1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        update(activity, null, 0);
    }
}
