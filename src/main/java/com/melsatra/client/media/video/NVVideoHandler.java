/*
 * Decodes incoming H.264 frames into RGB_565 Bitmaps and passes each one to a callback. A config
 * frame holding an SPS (start code 00 00 00 01, NAL type 7) is parsed for its dimensions, and when
 * they differ from the current ones, prepare() rebuilds the decoder, the bitmap and the pixel
 * buffer. After each prepare, frames are dropped until such a config frame arrives. After close(),
 * onVideoDataSunk returns 0 and a second close() throws.
 */
package com.melsatra.client.media.video;

import android.graphics.Bitmap;

import com.melsatra.client.media.NVNaluParser;
import com.melsatra.client.media.NVVideoCodec;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVVideoHandler {

    private static final Logger LOG = LoggerFactory.getLogger(NVVideoHandler.class.getSimpleName());
    private NVVideoCodec codec;
    private byte[] mPixel;
    private Bitmap bitmap;
    private ByteBuffer buffer;
    /**
     * Last parsed width and height. They start at 0x0, so the first SPS that parses always differs
     * and triggers prepare().
     */
    private int[] dimension = new int[2];
    private NVVideoHandlerCallback callback;
    public boolean inited;

    /**
     * True until an SPS config frame is seen after prepare(); frames before that are dropped.
     */
    private boolean bFirst;

    public NVVideoHandler(NVVideoHandlerCallback callback) {
        this.callback = callback;
        this.inited = true;
        this.bFirst = true;
    }

    /**
     * Returns 1 when a frame was decoded and delivered, otherwise 0.
     */
    public int onVideoDataSunk(NvCameraMediaFrame mediaFrame, boolean bIsConfig) {
        if (!inited) {
            LOG.error("onVideoDataSunk() called after closed");
            return 0;
        }
        byte[] videoData = mediaFrame.getMediaData();
        // Assumes at least five bytes of data, and checks for a 4-byte start code followed by NAL
        // unit type 7.
        if(bIsConfig && videoData[0]==0x00 && videoData[1]==0x00 && videoData[2]==0x00 && videoData[3]==0x01 && (videoData[4]&0x1f) == 0x07) {
            int[] d = NVNaluParser.getDimension(videoData);
            // When parsing fails, the existing decoder and dimensions are kept.
            if(d == null || d[0] == 0 || d[1] == 0) {
                LOG.warn("parse video dimension failed, skip dimension check");
            } else if(d[0] != dimension[0] || d[1] != dimension[1]) {
                LOG.warn("dimension changed, re-init: {}", Arrays.toString(d));
                prepare(d[0], d[1]);
                dimension = d;
            }
        }
        if (bFirst) {
            // A null codec means no SPS has been parsed yet, so there is nothing to decode with.
            if (!bIsConfig || codec == null)
                return 0;

            if (videoData[0] == 0x00 && videoData[1] == 0x00 && videoData[2] == 0x00 && videoData[3] == 0x01 &&
                    (videoData[4] & 0x1F) == 0x07) {
                bFirst = false;
                LOG.info("VideoHandler: PPS found..");
            } else {
                return 0;
            }
        }
        // The decoder writes into mPixel, which buffer wraps, and the position is reset because
        // copyPixelsFromBuffer advances it.
        if (codec.h264DecOneFrame(videoData, videoData.length, mPixel) > 0) {
            bitmap.copyPixelsFromBuffer(buffer);
            buffer.position(0);

            if(callback != null) {
                callback.onVideoDecoded(bitmap, mediaFrame);
            }
            return 1;
        }
        return 0;
    }

    private void prepare(int width, int height) {
        LOG.info("prepare video handler, width: {}, height: {}", width, height);
        if(!inited) {
            LOG.error("prepare() called after closed");
            return;
        }
        // Finishes the previous decoder before replacing it.
        clear();
        bFirst = true;
        codec = new NVVideoCodec();
        codec.h264DecInit(width, height);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // RGB_565 takes 2 bytes per pixel, for example 640x480 needs 614400 bytes.
        mPixel = new byte[width * height * 2];
        buffer = ByteBuffer.wrap(mPixel);
    }

    private void clear() {
        LOG.info("clear video handler");
        if(codec != null) {
            codec.h264DecFinish();
        }
    }

    public void close() {
        if(!inited) {
            throw new IllegalStateException("close() called after closed");
        }
        inited = false;
        clear();
        callback = null;
        LOG.info("VideoHandler closed.");
    }
}
