/*
 * Adds audio and video player start and stop reports to the recording events it inherits.
 */
package com.melsatra.client.player;

public interface NVCameraPlayerCallback extends OnMediaRecorderCallback {

    void onAudioPlayerStart(boolean success);

    void onAudioPlayerStop();

    void onVideoPlayerStart(boolean success);

    void onVideoPlayerStop();
}
