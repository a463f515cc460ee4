package com.melsatra.client.media.audio;

import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.NVAudioCodec;

/**
 * Plays camera audio and, for two-way talk, records the microphone.
 */
public interface NVAudioHandlerInterface {

    void init(NVAudioCodec codec, NvAudioConfig config, NVAudioHandlerCallback callback) throws VoiceServiceException;

    void onAudioDataSunk(NVTMediaType type, byte[] data, long pts);

    void close();
}
