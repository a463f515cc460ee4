/*
 * Declares a player that takes camera media frames and plays them into an INvVideoView. It also
 * covers audio channel setup, recording under a path and name, and switches for the microphone and
 * speaker. NVCameraPlayerFactory hands out an instance, and init takes the view, the callback, the
 * service centre and the decoding flags.
 */
package com.melsatra.client.player;

import android.content.Context;

import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamAudio;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.service.camera.NvCameraServiceCenter;

public interface INvCameraPlayer {

    void init(INvVideoView context, NVCameraPlayerCallback callback, NvCameraServiceCenter serviceCenter,
              boolean hardwareDecoding, boolean runSpeedTestOnce) throws NVCameraPlayerException;

    /**
     * initialize audio channel info
     */
    void setAudioChannelInfo(NvCameraChannelParamAudio audioInfo, boolean isUseAudioCard) throws NVCameraPlayerException;

    /**
     * @param frame media frame to play
     */
    void feed(NvCameraMediaFrame frame) throws NVCameraPlayerException;
    
    void startRecord(String path, String name) throws NVCameraPlayerException;
    
    void stopRecord(Context context) throws NVCameraPlayerException;
    
    void closeAudio() throws NVCameraPlayerException;
    
    void setMic(boolean on);
    
    void setSpeaker(boolean on);
    
    void resetState();
    
    void close() throws NVCameraPlayerException;

    void resumeAudio();
}
