/*
 * Receives each decoded Bitmap together with its source frame, plus recording progress ticks.
 */
package com.melsatra.client.media.video;

import android.graphics.Bitmap;

import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;

public interface NVVideoHandlerCallback {

    void onVideoDecoded(Bitmap bitmap, NvCameraMediaFrame frame);

    void onMediaRecorderTick(long currentRecord);

}
