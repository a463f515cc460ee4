package com.melsatra.client.player;

/**
 * Visibility control of the media controller overlay.
 */
public interface NVMediaControllerHandler {
    /** Shows the overlay; it hides itself again after a while. */
    void show();

    void hide();

    /** Shows the overlay and keeps it until hide or toggle. */
    void hold();

    void toggle();

    void release();
}
