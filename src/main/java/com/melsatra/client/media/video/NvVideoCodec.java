/*
 * Wraps an Android MediaCodec decoder that renders its output straight to a Surface. The
 * constructor creates, configures and starts the decoder on API 16 and above. It caches the buffer
 * arrays on API 16 to 20 and leaves them null on 21 and above, where buffers are fetched by index.
 * offerDecoder queues one input buffer, renders every output frame that is ready, and handles the
 * status code that ends the drain. close() stops and releases the decoder, after which
 * offerDecoder returns false because the codec is null.
 */
package com.melsatra.client.media.video;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.google.common.base.Throwables;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvVideoCodec {
    private static final Logger log = LoggerFactory.getLogger(NvVideoCodec.class);
    private static final boolean ENABLE_CODEC_DBG = false;

    private MediaCodec mDecodCodec;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    // for decoder
    private int mFrameIndex = 0;
    private int mFrameRate = 0;
    /**
     * Set by close() and checked by the render loop, so draining stops once the codec is closed.
     */
    private boolean mClosed = false;
    private boolean mFirstFrameReady = false;
    /**
     * Filled only on API 16 to 20, and only read there by getInputBuffer and getOutputBuffer.
     */
    ByteBuffer[] mInputBuffers; // for sdk < 21
    ByteBuffer[] mOutputBuffers;// for sdk < 21

    public NvVideoCodec(String codecType, int video_w, int video_h, int framerate, Surface surface) {
        mVideoWidth = video_w;
        mVideoHeight = video_h;
        mFrameRate = framerate;
        log.info("size={}x{}, fps={}", video_w, video_h, framerate);

        // Below API 16 no decoder is created, and every later offerDecoder call returns false.
        try {

            // Build.VERSION_CODES.JELLY_BEAN = 16
            if (Build.VERSION.SDK_INT >= 16) {
                mDecodCodec = MediaCodec.createDecoderByType(codecType);
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(codecType, mVideoWidth, mVideoHeight);

                log.warn("mediaFormat=" + mediaFormat + ", surface=" + (surface == null ? "NULL" : surface));
                mDecodCodec.configure(mediaFormat, surface, null, 0);

                mDecodCodec.start();
                mClosed = false;

                log.info("steve, decoder started...");
            }
        } catch (IOException e) {
            log.error(Throwables.getStackTraceAsString(e));
        }

        // Build.VERSION_CODES.LOLLIPOP = 21
        if (Build.VERSION.SDK_INT >= 21 || Build.VERSION.SDK_INT < 16) {
            log.warn(">=21, getOutputBuffer[n]");
            mOutputBuffers = null;
            mInputBuffers = null;
        } else if (mDecodCodec != null) {
            log.warn("16~21, deprecated, getOutputBuffers");
            mInputBuffers = mDecodCodec.getInputBuffers();
            mOutputBuffers = mDecodCodec.getOutputBuffers();
        }
    }

    /**
     * On API 21 and above the buffer comes from the codec by index; below that it comes from the
     * cached array.
     */
    private final ByteBuffer getInputBuffer(int idx) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (mDecodCodec == null)
                return null;

            return mDecodCodec.getInputBuffer(idx);
        } else {
            return mInputBuffers[idx];
        }
    }

    private final ByteBuffer getOutputBuffer(int idx) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (mDecodCodec == null)
                return null;

            return mDecodCodec.getOutputBuffer(idx);
        } else {
            return mOutputBuffers[idx];
        }
    }

    void close() {
        mClosed = true;
        if(mDecodCodec == null) {
            return;
        }
        log.info("mDecodCodec release");
        try {
            // Build.VERSION_CODES.JELLY_BEAN = 16
            if (Build.VERSION.SDK_INT >= 16) {
                try {
                    mDecodCodec.stop();
                } finally {
                    mDecodCodec.release();
                }
            }

            mDecodCodec = null;
        } catch (Exception e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    boolean offerDecoder(byte[] buf, int length, boolean bIsKeyFrame, long pts, byte[] outputBuffer) {

        if(mDecodCodec == null) {
            return false;
        }

        try {
            // A timeout of -1 blocks until an input buffer is free.
            int inputIndex = mDecodCodec.dequeueInputBuffer(-1);
            if (inputIndex >= 0) {
                // fill inputBuffers[inputBufferIndex] with valid data
                ByteBuffer inputBuffer = getInputBuffer(inputIndex);
                // The counter advances on every call, even when pts overrides the value, for
                // example frame 30 at 15 fps gives 30*1000000/15 = 2000000 µs.
                long ptsUsecs = mFrameIndex++ * 1000000L / mFrameRate;

                // clear resets position and limit so put writes from zero; a length above capacity
                // throws, which the catch turns into false.
                inputBuffer.clear();
                inputBuffer.rewind();
                inputBuffer.put(buf, 0, length);

                if (pts >= 0)
                    ptsUsecs = pts;

                mDecodCodec.queueInputBuffer(inputIndex, 0, length, ptsUsecs, 0);

                MediaCodec.BufferInfo bufInfo = new MediaCodec.BufferInfo();
                // Waits up to 100 µs for the first output, and the loop then polls without
                // waiting.
                int outputIndex = mDecodCodec.dequeueOutputBuffer(bufInfo, 100);
                if (!mFirstFrameReady && outputIndex >= 0) {
                    log.info("media codec first frame ready.");
                    mFirstFrameReady = true;
                }

                // render every decoded frame to the surface
                while (!mClosed && (outputIndex >= 0)) {
                    // Passing true renders the buffer to the Surface given at construction.
                    mDecodCodec.releaseOutputBuffer(outputIndex, true);

                    outputIndex = mDecodCodec.dequeueOutputBuffer(bufInfo, 0);
                }

                // Once the loop ends, outputIndex holds either a negative status code or the last
                // index reached before close.
                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat newFormat = mDecodCodec.getOutputFormat();
                    log.info("steve,info-output-format-changed", newFormat.toString());
                } else if (outputIndex == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    log.warn("buffer-flag-end-of-stream");
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // On API 16 to 20 the cached arrays are refetched after the codec replaces its
                    // buffers.
                    log.warn("steve, info-output-buffers-changed");

                    if (Build.VERSION.SDK_INT >= 21 || Build.VERSION.SDK_INT < 16) {
                        log.warn(">=21, getOutputBuffer[n]");
                        mOutputBuffers = null;
                        mInputBuffers = null;
                    } else {
                        log.warn("16~21, deprecated, getOutputBuffers");
                        mInputBuffers = mDecodCodec.getInputBuffers();
                        mOutputBuffers = mDecodCodec.getOutputBuffers();
                    }
                }

                // True means the input was queued, not that any frame was rendered.
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /***
     * only for debug.
     */
    private static final String getMediaCodecBufferInfo(MediaCodec.BufferInfo info) {
        if (info == null)
            return "BufferInfo[null]";

        if (Build.VERSION.SDK_INT >= 16) {
            return String.format("BufferInfo[flags=%d, size=%d, offset=%d, playUs=%d]", info.flags, info.size, info.offset, info.presentationTimeUs);
        } else {
            return String.format("BufferInfo[flags=%d, size=%d, offset=%d]", info.flags, info.size, info.offset);
        }

    }
}
