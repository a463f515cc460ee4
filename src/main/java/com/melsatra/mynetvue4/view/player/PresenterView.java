package com.melsatra.mynetvue4.view.player;

/** What the player presenter tells its view about the stream. */
public interface PresenterView {
    void on3DSupportedChecked(boolean supported);

    void onVideoSizeChanged(int width, int height);
}
