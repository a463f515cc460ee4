/*
 * Decodes H.264 access units with the platform decoder in byte-buffer mode and converts each
 * decoded YUV 4:2:0 picture to RGB_565 in an array the caller supplies. h264DecInit must run
 * first. Each h264DecOneFrame call then queues one unit, draining output whenever no input slot is
 * free, and h264DecFinish releases the decoder. Format-change events update the shared
 * colorFormat, stride and sliceHeight fields, and toRgb565 uses those fields to find the luma and
 * chroma planes.
 */
package com.melsatra.client.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * H.264 decoder producing RGB_565 pixels (2 bytes per pixel, row by row), over the platform
 * MediaCodec with byte-buffer output.
 */
public class NVVideoCodec {
    private static final Logger LOG = LoggerFactory.getLogger(NVVideoCodec.class.getSimpleName());
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Both timeouts are in microseconds, so each dequeue waits up to 10 ms.
     */
    private static final long INPUT_TIMEOUT_US = 10000;
    private static final long OUTPUT_TIMEOUT_US = 10000;

    private MediaCodec codec;
    private int width;
    private int height;
    /**
     * Planar I420 is assumed until the decoder reports a format.
     */
    private int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
    private int stride;
    private int sliceHeight;
    /**
     * Counts queued units and is the only input to each presentation time.
     */
    private long frameIndex;

    /** Returns 0 on success, -1 when no decoder could be started. */
    public int h264DecInit(int width, int height) {
        this.width = width;
        this.height = height;
        // Until a format-change event arrives, rows and planes are assumed to be tightly packed at
        // the picture size.
        this.stride = width;
        this.sliceHeight = height;
        try {
            codec = MediaCodec.createDecoderByType(MIME);
            MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
            // No output surface is given, so pictures come back in byte buffers that toRgb565 can
            // read.
            codec.configure(format, null, null, 0);
            codec.start();
            return 0;
        } catch (Exception e) {
            LOG.error("decoder init failed: {}", e.toString());
            // release sets codec to null, so later decode calls return -1 instead of touching a
            // half-built decoder.
            release();
            return -1;
        }
    }

    /**
     * Decodes one access unit. When a picture comes out it is written to out as RGB_565 and 1 is
     * returned; 0 when the decoder needs more input, -1 on error.
     */
    public int h264DecOneFrame(byte[] data, int length, byte[] out) {
        if (codec == null || data == null) return -1;
        try {
            int in = codec.dequeueInputBuffer(INPUT_TIMEOUT_US);
            boolean shown = false;
            // While every input slot is busy, output is drained so the decoder can free one.
            // Pictures drained here are also converted into out, so out ends up holding the last
            // of them, and shown remembers that one was written.
            while (in < 0) {
                MediaCodec.BufferInfo drained = new MediaCodec.BufferInfo();
                int d = codec.dequeueOutputBuffer(drained, OUTPUT_TIMEOUT_US);
                if (d == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) readOutputFormat(codec.getOutputFormat());
                if (d >= 0) {
                    ByteBuffer pic = codec.getOutputBuffer(d);
                    shown |= pic != null && drained.size > 0 && toRgb565(pic, drained.offset, out);
                    codec.releaseOutputBuffer(d, false);
                }
                in = codec.dequeueInputBuffer(INPUT_TIMEOUT_US);
            }
            if (in >= 0) {
                ByteBuffer buf = codec.getInputBuffer(in);
                buf.clear();
                buf.put(data, 0, length);
                // Uses a fixed 15 fps clock: the unit with frameIndex 2 gets 2 * 1000000 / 15 =
                // 133333 µs.
                codec.queueInputBuffer(in, 0, length, (frameIndex++) * 1000000L / 15, 0);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outIndex = codec.dequeueOutputBuffer(info, OUTPUT_TIMEOUT_US);
            // Format and buffer notices carry no picture, so dequeue repeats until it gets a real
            // index or a timeout code.
            while (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) readOutputFormat(codec.getOutputFormat());
                outIndex = codec.dequeueOutputBuffer(info, OUTPUT_TIMEOUT_US);
            }
            // With no picture now, 1 is still returned if one was converted while draining.
            if (outIndex < 0) return shown ? 1 : 0;
            ByteBuffer yuv = codec.getOutputBuffer(outIndex);
            // A zero-size buffer, or one that fails the size check in toRgb565, yields no picture.
            // It is still released so the decoder can reuse it.
            boolean ok = yuv != null && info.size > 0 && toRgb565(yuv, info.offset, out);
            codec.releaseOutputBuffer(outIndex, false);
            return (ok || shown) ? 1 : 0;
        } catch (Exception e) {
            LOG.warn("decode failed: {}", e.toString());
            return -1;
        }
    }

    public void h264DecFinish() {
        release();
    }

    private void release() {
        if (codec != null) {
            try {
                // Stop and release are guarded separately, so a failing stop still lets release
                // run, and codec is cleared either way.
                codec.stop();
            } catch (Exception ignore) {
            }
            try {
                codec.release();
            } catch (Exception ignore) {
            }
            codec = null;
        }
    }

    private void readOutputFormat(MediaFormat f) {
        if (f.containsKey(MediaFormat.KEY_COLOR_FORMAT)) colorFormat = f.getInteger(MediaFormat.KEY_COLOR_FORMAT);
        // When the decoder reports "stride" and "slice-height", they give the row pitch and plane
        // height including padding; absent keys fall back to the picture size.
        stride = f.containsKey("stride") ? f.getInteger("stride") : width;
        sliceHeight = f.containsKey("slice-height") ? f.getInteger("slice-height") : height;
        // Values below the picture size are raised to it, so row j of the luma plane starts at j *
        // stride without overlapping the visible pixels of row j-1.
        if (stride < width) stride = width;
        if (sliceHeight < height) sliceHeight = height;
    }

    /** Converts planar (I420) or semi-planar (NV12) YUV 4:2:0 to RGB_565. */
    private boolean toRgb565(ByteBuffer src, int offset, byte[] out) {
        int ySize = stride * sliceHeight;
        boolean semiPlanar = colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar;
        // A full luma plane plus half as much chroma is needed. For 640x480 with no padding, ySize
        // is 307200 and needed is 460800, while out must hold 640*480*2 = 614400 bytes.
        int needed = ySize + ySize / 2;
        if (src.limit() - offset < needed || out.length < width * height * 2) return false;
        byte[] yuv = new byte[needed];
        src.position(offset);
        src.get(yuv, 0, needed);
        int uBase = ySize;
        // In planar layout V follows U, which is a quarter of the luma plane. Semi-planar input
        // never reads vBase, because U and V are interleaved from uBase.
        int vBase = ySize + (stride / 2) * (sliceHeight / 2);
        int o = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (yuv[j * stride + i] & 0xff) - 16;
                int u, v;
                if (semiPlanar) {
                    // In NV12 each chroma row is stride bytes wide and serves two luma rows. (i &
                    // ~1) rounds i down to even, so c is the U byte and c+1 the V byte shared by
                    // the pixel pair.
                    int c = uBase + (j / 2) * stride + (i & ~1);
                    u = (yuv[c] & 0xff) - 128;
                    v = (yuv[c + 1] & 0xff) - 128;
                } else {
                    int c = (j / 2) * (stride / 2) + i / 2;
                    u = (yuv[uBase + c] & 0xff) - 128;
                    v = (yuv[vBase + c] & 0xff) - 128;
                }
                // BT.601 limited-range math in 10-bit fixed point (1192/1024 ≈ 1.164), with luma
                // below 16 treated as black. For example, Y=235 and U=V=128 gives 261048 >> 10 =
                // 254 on all three channels.
                int y1192 = 1192 * Math.max(0, y);
                int r = clamp((y1192 + 1634 * v) >> 10);
                int g = clamp((y1192 - 833 * v - 400 * u) >> 10);
                int b = clamp((y1192 + 2066 * u) >> 10);
                // Packs 5-6-5 bits, then stores the low byte first.
                int px = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
                out[o++] = (byte) px;
                out[o++] = (byte) (px >> 8);
            }
        }
        return true;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
