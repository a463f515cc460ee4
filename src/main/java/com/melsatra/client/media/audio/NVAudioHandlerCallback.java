package com.melsatra.client.media.audio;

public interface NVAudioHandlerCallback {
    /** Encoded microphone audio (ADTS AAC), ready to be sent to the camera. */
    void onAudioRecorded(byte[] audioData);
}
