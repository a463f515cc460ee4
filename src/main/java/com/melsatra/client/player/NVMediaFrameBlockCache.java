/*
 * Declares a hand-off of media frames: publish adds a frame, and consume takes one and may throw
 * InterruptedException.
 */
package com.melsatra.client.player;

import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;

public interface NVMediaFrameBlockCache {
    
    void publish(NvCameraMediaFrame frame);
    
    NvCameraMediaFrame consume() throws InterruptedException;

}
