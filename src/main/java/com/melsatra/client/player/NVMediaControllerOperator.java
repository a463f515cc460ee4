/*
 * Supplies the overlay's visibility handler and one listener slot for its show and hide changes.
 */
package com.melsatra.client.player;

public interface NVMediaControllerOperator {

    interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    void setListener(VisibilityListener listener);

    NVMediaControllerHandler getHandler();
}
