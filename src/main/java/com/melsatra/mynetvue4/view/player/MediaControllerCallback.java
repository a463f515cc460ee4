/*
 * Called by MediaControllerView for its five control-bar buttons, one method per button, each
 * passed the clicked button's view.
 */
package com.melsatra.mynetvue4.view.player;

import android.view.View;

/** Buttons of the player's control bar. */
public interface MediaControllerCallback {
    void requestTalkToggle(View view);

    void requestAudioToggle(View view);

    void requestFullScreenToggle(View view);

    void requestSnapshot(View view);

    void requestMediaRecordingToggle(View view);
}
