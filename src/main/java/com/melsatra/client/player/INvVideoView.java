/*
 * Declares the view a camera player draws into. It receives each decoded frame as a Bitmap
 * together with its media frame, returns the current image, saves thumbnails, and takes video
 * parameters, a pan-tilt flag, a new size and a motion-event controller.
 */
package com.melsatra.client.player;

import android.graphics.Bitmap;

import com.melsatra.client.gesture.MotionEventHandler;
import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;

public interface INvVideoView {

    /**
     * notify video frame update
     */
    public void videoFrameUpdate(final Bitmap bitmap, final NvCameraMediaFrame frame);

    public void release();

    public void saveThumb(final Bitmap thumb);
    
    public Bitmap getVideoImage();
    
    public void setParamVideo(NvCameraChannelParamVideo videoParam);

    public void setCanPTZ(boolean can);

    public void resizeView(int width, int height, boolean scale);
    
    public void setMotionEventController(final MotionEventHandler.MotionEventController controller);

}
