/*
 * Builds the media controller overlay operator. create returns one object that is both the
 * operator and its own handler, so getHandler hands back the same instance. The visible flag lives
 * in that object and changes at call time, while the listener hears of each change later through a
 * main-looper post.
 */
package com.melsatra.client.player;

import android.os.Handler;
import android.os.Looper;

public class NVMediaControllerOperatorFactory {
    /** How long a shown overlay stays before it hides itself. */
    static final long AUTO_HIDE_MILLS = 5000;

    private NVMediaControllerOperatorFactory() {}

    public static NVMediaControllerOperator create() {
        return new AutoHideOperator();
    }

    /**
     * Reports visibility changes to the listener on the main thread; show schedules an automatic
     * hide, hold cancels it.
     */
    private static class AutoHideOperator implements NVMediaControllerOperator, NVMediaControllerHandler {
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One Runnable instance is kept so removeCallbacks can find and cancel exactly the pending
         * hide that show queued.
         */
        private final Runnable autoHide = this::hide;
        private volatile VisibilityListener listener;
        /**
         * Read by toggle; it is updated before the listener is told, so toggle sees the new state
         * even while the report is still queued.
         */
        private boolean visible;

        @Override
        public void setListener(VisibilityListener listener) {
            this.listener = listener;
        }

        @Override
        public NVMediaControllerHandler getHandler() {
            return this;
        }

        @Override
        public void show() {
            setVisible(true);
            // Removing first restarts the timer instead of stacking hides: two shows 3000 ms apart
            // hide 5000 ms after the second one.
            handler.removeCallbacks(autoHide);
            handler.postDelayed(autoHide, AUTO_HIDE_MILLS);
        }

        @Override
        public void hide() {
            handler.removeCallbacks(autoHide);
            setVisible(false);
        }

        @Override
        public void hold() {
            handler.removeCallbacks(autoHide);
            setVisible(true);
        }

        @Override
        public void toggle() {
            if (visible) hide();
            else show();
        }

        @Override
        public void release() {
            handler.removeCallbacks(autoHide);
            // A visibility report already posted but not yet run finds null here and is dropped.
            listener = null;
        }

        private void setVisible(final boolean v) {
            // v is captured per call, so two quick changes reach the listener as two reports in
            // order, e.g. true then false.
            visible = v;
            handler.post(() -> {
                // Read into a local once, so a release between the null check and the call cannot
                // lead to calling a null listener.
                VisibilityListener l = listener;
                if (l != null) l.onVisibilityChanged(v);
            });
        }
    }
}
