/*
 * Plays decoded camera audio on an AudioTrack and captures the microphone on a background thread,
 * encoding each chunk through the same NVAudioCodec and passing it to the callback. init prepares
 * the decoder and speaker, then startRecording prepares the encoder, the AudioRecord and the
 * thread. Any failure in these steps calls close and surfaces as VoiceServiceException.
 * onAudioDataSunk and close are synchronized on the instance, so teardown never releases the track
 * or codec mid-write. The volatile closed flag ends the recording loop, and close joins that loop
 * before releasing the recorder.
 */
package com.melsatra.client.media.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.NVAudioCodec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Speaker output through an AudioTrack; a recording thread reads the microphone in 1024-sample
 * chunks, encodes them and hands them to the callback (which sends them only while talking). Two-way
 * audio also puts the phone in communication mode with the speakerphone on.
 */
public class NVAudioHandlerV2 implements NVAudioHandlerInterface {
    private static final Logger LOG = LoggerFactory.getLogger(NVAudioHandlerV2.class.getSimpleName());
    /**
     * With one channel and 2-byte samples, a chunk is 2048 bytes, or 128 ms at the default 8000
     * Hz.
     */
    private static final int SAMPLES_PER_CHUNK = 1024;

    private final Context context;
    private NVAudioCodec codec;
    private NvAudioConfig config;
    private NVAudioHandlerCallback callback;
    private AudioTrack track;
    private AudioRecord record;
    private Thread recordThread;
    /**
     * Volatile because the recording thread polls it while close sets it from another thread.
     */
    private volatile boolean closed;

    public NVAudioHandlerV2(Context context) {
        this.context = context;
    }

    @Override
    public void init(NVAudioCodec codec, NvAudioConfig config, NVAudioHandlerCallback callback) throws VoiceServiceException {
        if (codec == null || config == null) throw new VoiceServiceException("codec and config are required");
        this.codec = codec;
        this.config = config;
        this.callback = callback;
        codec.initDecoder(config.outputSampleRate, config.outputChannels);
        try {
            int outMask = config.outputChannels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
            int minOut = AudioTrack.getMinBufferSize(config.outputSampleRate, outMask, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, config.outputSampleRate, outMask, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minOut, SAMPLES_PER_CHUNK * 4), AudioTrack.MODE_STREAM);
            track.play();
        } catch (Exception e) {
            // close frees whatever was created so far, so a failed init keeps no decoder or track.
            close();
            throw new VoiceServiceException("audio output failed", e);
        }
        // The microphone is read from the start; the player sends what it records only while its
        // mic is on (talk), so talk works with or without two-way audio.
        startRecording();
        LOG.info("audio handler ready: {}", config);
    }

    private void startRecording() throws VoiceServiceException {
        // A null context skips the audio-routing changes, but recording still starts.
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null && config.twoWay) {
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            am.setSpeakerphoneOn(true);
        }
        codec.initEncoder(config.inputSampleRate, config.inputChannels);
        int inMask = config.inputChannels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        // Bytes per read, which is also the size of the PCM array handed to the encoder.
        final int chunk = SAMPLES_PER_CHUNK * config.inputChannels * config.bytesPerSample;
        try {
            int minIn = AudioRecord.getMinBufferSize(config.inputSampleRate, inMask, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, config.inputSampleRate, inMask,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minIn, chunk * 2));
            record.startRecording();
        } catch (Exception e) {
            close();
            throw new VoiceServiceException("microphone failed", e);
        }
        recordThread = new Thread(() -> {
            byte[] pcm = new byte[chunk];
            while (!closed && !Thread.currentThread().isInterrupted()) {
                AudioRecord r = record;
                // A recorder cleared by close ends the loop instead of throwing.
                if (r == null) break;
                int n = r.read(pcm, 0, pcm.length);
                // An empty or failed read backs off 20 ms instead of spinning; an interrupt from
                // close during the sleep ends the loop.
                if (n <= 0) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                // A short read is trimmed to its length, so the encoder sees only captured bytes.
                byte[] encoded = codec.encode(n == pcm.length ? pcm : java.util.Arrays.copyOf(pcm, n));
                if (encoded != null && callback != null) {
                    callback.onAudioRecorded(encoded);
                }
            }
        }, "audio-record-" + System.currentTimeMillis());
        recordThread.start();
    }

    @Override
    public synchronized void onAudioDataSunk(NVTMediaType type, byte[] data, long pts) {
        // Packets that arrive before init or after close are dropped.
        if (closed || track == null || codec == null) return;
        byte[] pcm = codec.decode(type, data);
        if (pcm != null && pcm.length > 0) {
            track.write(pcm, 0, pcm.length);
        }
    }

    @Override
    public synchronized void close() {
        closed = true;
        if (recordThread != null) {
            recordThread.interrupt();
            // Join is skipped when close runs on the recording thread itself, for example from the
            // callback, since that thread would otherwise wait on itself.
            if (recordThread != Thread.currentThread()) {
                try {
                    recordThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            recordThread = null;
        }
        if (record != null) {
            try {
                record.stop();
            } catch (Exception ignore) {
            }
            record.release();
            record = null;
            // Routing is restored only if a recorder existed. Speakerphone is turned off only in
            // two-way mode, matching what startRecording changed.
            AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am != null && config.twoWay) am.setSpeakerphoneOn(false);
            if (am != null) am.setMode(AudioManager.MODE_NORMAL);
        }
        if (track != null) {
            try {
                track.stop();
            } catch (Exception ignore) {
            }
            track.release();
            track = null;
        }
        if (codec != null) {
            codec.release();
        }
        // Clearing the callback stops any further delivery of encoded audio.
        callback = null;
    }
}
