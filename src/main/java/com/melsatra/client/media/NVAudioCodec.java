/*
 * Converts camera audio to 16-bit little-endian PCM and microphone PCM to ADTS AAC. G.711 and PCM
 * are handled in plain Java, while AAC goes through a MediaCodec decoder or encoder that must
 * first be set up with initDecoder or initEncoder. Both directions share run, which queues one
 * input buffer and then drains whatever output the codec has ready, so results can trail their
 * input by a call or more. release stops and frees both codecs. The static header builders are
 * also used by NVNative when it writes AAC into MP4.
 */
package com.melsatra.client.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.melsatra.client.file.NVTMediaType;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Audio codec of the player: decodes camera audio (AAC with ADTS headers, G.711 A/u-law, raw PCM)
 * to 16-bit PCM and encodes microphone PCM to ADTS AAC. AAC goes through the platform MediaCodec.
 */
public class NVAudioCodec {
    private static final Logger LOG = LoggerFactory.getLogger(NVAudioCodec.class.getSimpleName());
    private static final String AAC = MediaFormat.MIMETYPE_AUDIO_AAC;
    /**
     * Index into this table is the 4-bit sampling-frequency index used in AudioSpecificConfig and
     * ADTS headers, e.g. 8000 Hz is index 11.
     */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    private static final long TIMEOUT_US = 10000;

    /**
     * Null until initDecoder succeeds and again after release; decode returns null for AAC while
     * it is null.
     */
    private MediaCodec decoder;
    private MediaCodec encoder;
    private int encoderRate;
    private int encoderChannels;
    /**
     * Running count of PCM samples per channel fed to the encoder, from which each input's
     * presentation time is derived.
     */
    private long encodedSamples;

    public boolean initDecoder(int sampleRate, int channels) {
        try {
            decoder = MediaCodec.createDecoderByType(AAC);
            MediaFormat f = MediaFormat.createAudioFormat(AAC, sampleRate, channels);
            // The decoder is told its input carries ADTS headers, and csd-0 still supplies the
            // matching AAC-LC config built from the same rate and channels.
            f.setInteger(MediaFormat.KEY_IS_ADTS, 1);
            f.setByteBuffer("csd-0", ByteBuffer.wrap(audioSpecificConfig(sampleRate, channels)));
            decoder.configure(f, null, null, 0);
            decoder.start();
            return true;
        } catch (Exception e) {
            LOG.warn("aac decoder unavailable: {}", e.toString());
            decoder = release(decoder);
            return false;
        }
    }

    public boolean initEncoder(int sampleRate, int channels) {
        try {
            encoder = MediaCodec.createEncoderByType(AAC);
            MediaFormat f = MediaFormat.createAudioFormat(AAC, sampleRate, channels);
            f.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            f.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
            encoder.configure(f, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            // Rate and channels are kept for the pts calculation in encode and for the ADTS
            // headers that run prepends to each encoded frame.
            encoderRate = sampleRate;
            encoderChannels = channels;
            return true;
        } catch (Exception e) {
            LOG.warn("aac encoder unavailable: {}", e.toString());
            encoder = release(encoder);
            return false;
        }
    }

    /** 16-bit little-endian PCM, or null when nothing could be decoded yet. */
    public byte[] decode(NVTMediaType type, byte[] data) {
        if (data == null) return null;
        if (type == NVTMediaType.PCM) return data;
        if (type == NVTMediaType.G711A || type == NVTMediaType.G711U) return g711ToPcm(data, type == NVTMediaType.G711A);
        if (type != NVTMediaType.AAC || decoder == null) return null;
        return run(decoder, data, 0, null);
    }

    /** ADTS AAC frames for the PCM given; null when the encoder is not ready or produced nothing. */
    public byte[] encode(byte[] pcm) {
        if (encoder == null || pcm == null) return null;
        // The pts is taken before the count grows, so the first call gets 0; with 8000 Hz mono, a
        // 2048-byte call adds 1024 samples and the next call gets 1024 * 1000000 / 8000 = 128000
        // us. Math.max guards against a zero rate or channel count.
        long pts = encodedSamples * 1000000L / Math.max(1, encoderRate);
        encodedSamples += pcm.length / (2 * Math.max(1, encoderChannels));
        return run(encoder, pcm, pts, this);
    }

    public void release() {
        decoder = release(decoder);
        encoder = release(encoder);
    }

    /**
     * Output is drained with a zero timeout until the codec reports nothing more, so one call may
     * return frames from several earlier inputs; null means no payload was ready. A non-null
     * adtsFor marks an encode call, and each encoded frame then gets its own ADTS header.
     */
    private byte[] run(MediaCodec codec, byte[] input, long pts, NVAudioCodec adtsFor) {
        try {
            int in = codec.dequeueInputBuffer(TIMEOUT_US);
            if (in >= 0) {
                ByteBuffer buf = codec.getInputBuffer(in);
                buf.clear();
                buf.put(input);
                codec.queueInputBuffer(in, 0, input.length, pts, 0);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int idx;
            while ((idx = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Negative indices other than try-again, such as format or buffer changes, carry
                // no data and are skipped.
                if (idx < 0) continue;
                ByteBuffer ob = codec.getOutputBuffer(idx);
                // Codec-config buffers are dropped, since every ADTS header already carries rate
                // and channels.
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (ob != null && info.size > 0 && !config) {
                    byte[] chunk = new byte[info.size];
                    ob.position(info.offset);
                    ob.get(chunk);
                    if (adtsFor != null) out.write(adtsHeader(chunk.length, encoderRate, encoderChannels));
                    out.write(chunk);
                }
                codec.releaseOutputBuffer(idx, false);
            }
            return out.size() == 0 ? null : out.toByteArray();
        } catch (Exception e) {
            LOG.warn("codec failed: {}", e.toString());
            return null;
        }
    }

    /**
     * Returns null so callers can clear the field in the same statement; stop and release are
     * tried separately so a failing stop does not prevent release.
     */
    private static MediaCodec release(MediaCodec codec) {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignore) {
            }
            try {
                codec.release();
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    static int sampleRateIndex(int rate) {
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == rate) return i;
        }
        // Unknown rates fall back to index 11, the entry for 8000 Hz.
        return 11;
    }

    /** AAC-LC AudioSpecificConfig. */
    static byte[] audioSpecificConfig(int rate, int channels) {
        int idx = sampleRateIndex(rate);
        // Object type 2 (AAC-LC) in the top 5 bits, then the 4-bit rate index and 4-bit channel
        // count; 8000 Hz mono gives idx 11 and the bytes 0x15, 0x88.
        return new byte[]{(byte) ((2 << 3) | (idx >> 1)), (byte) (((idx & 1) << 7) | (channels << 3))};
    }

    /** 7-byte ADTS header (AAC-LC, no CRC) for a raw frame of the given size. */
    public static byte[] adtsHeader(int payloadLength, int rate, int channels) {
        // frame_length counts the 7 header bytes as well, split over three bytes: for a 100-byte
        // payload len is 107, byte 4 is 107 >> 3 = 13 and byte 5 is (3 << 5) | 0x1F = 0x7F.
        int len = payloadLength + 7;
        int idx = sampleRateIndex(rate);
        return new byte[]{(byte) 0xFF, (byte) 0xF1, (byte) ((1 << 6) | (idx << 2) | (channels >> 2)),
                (byte) (((channels & 3) << 6) | (len >> 11)), (byte) ((len >> 3) & 0xFF), (byte) (((len & 7) << 5) | 0x1F), (byte) 0xFC};
    }

    static byte[] g711ToPcm(byte[] in, boolean aLaw) {
        // Each 8-bit G.711 code becomes one 16-bit sample, written low byte first.
        byte[] out = new byte[in.length * 2];
        for (int i = 0; i < in.length; i++) {
            int s = aLaw ? alaw2linear(in[i]) : ulaw2linear(in[i]);
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
        }
        return out;
    }

    private static int alaw2linear(byte b) {
        // A-law codes have every other bit inverted, undone by the XOR with 0x55; a set top bit
        // then means a positive sample. 0xD5 gives a = 0x80, segment 0, t = 8, result +8.
        int a = (b ^ 0x55) & 0xff;
        int t = (a & 0x0f) << 4;
        int seg = (a & 0x70) >> 4;
        if (seg == 0) t += 8;
        else if (seg == 1) t += 0x108;
        else t = (t + 0x108) << (seg - 1);
        return (a & 0x80) != 0 ? t : -t;
    }

    private static int ulaw2linear(byte b) {
        // mu-law codes are stored inverted; the 0x84 bias is added before the segment shift and
        // removed afterwards, so 0xFF decodes to 0x84 - 0x84 = 0.
        int u = ~b & 0xff;
        int t = ((u & 0x0f) << 3) + 0x84;
        t <<= (u & 0x70) >> 4;
        return (u & 0x80) != 0 ? 0x84 - t : t - 0x84;
    }
}
