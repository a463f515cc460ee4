/*
 * Holds microphone and speaker audio parameters, defaulting to 8000 Hz mono on both sides.
 * bytesPerSample is fixed at construction and, together with input channels, sets the byte size of
 * each microphone read in NVAudioHandlerV2. The setters return this so calls chain, for example
 * new NvAudioConfig(2).input(16000, 1).twoWay(true).
 */
package com.melsatra.client.media.audio;

/**
 * Audio parameters: input is the microphone side, output the speaker side; bytesPerSample is the
 * PCM sample width.
 */
public class NvAudioConfig {
    public final int bytesPerSample;
    public int inputSampleRate = 8000;
    public int inputChannels = 1;
    public int outputSampleRate = 8000;
    public int outputChannels = 1;
    public boolean twoWay;

    public NvAudioConfig(int bytesPerSample) {
        this.bytesPerSample = bytesPerSample;
    }

    public NvAudioConfig twoWay(boolean enabled) {
        this.twoWay = enabled;
        return this;
    }

    public NvAudioConfig input(int sampleRate, int channels) {
        this.inputSampleRate = sampleRate;
        this.inputChannels = channels;
        return this;
    }

    public NvAudioConfig output(int sampleRate, int channels) {
        this.outputSampleRate = sampleRate;
        this.outputChannels = channels;
        return this;
    }

    @Override
    public String toString() {
        return "NvAudioConfig{bytes=" + bytesPerSample + ", in=" + inputSampleRate + "/" + inputChannels
                + ", out=" + outputSampleRate + "/" + outputChannels + ", twoWay=" + twoWay + "}";
    }
}
