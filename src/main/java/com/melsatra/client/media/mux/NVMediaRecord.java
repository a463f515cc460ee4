/*
 * Writes live camera frames to two raw files, one for video payloads and one for audio, while an
 * NVMediaRecordResult tallies frame counts and the first and last PTS of each stream.
 * startRecording opens both files with a fresh result, put appends each frame, and stopRecording
 * returns the result and closes the files. All three methods are synchronized on the instance, so
 * frames never interleave with opening or closing.
 */
package com.melsatra.client.media.mux;

import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records live frames into two raw elementary streams (H.264 Annex B and ADTS audio) that
 * NVMediaConverter muxes into an mp4 afterwards. Video starts at the first key frame; audio
 * before that is dropped too, so both streams start together.
 */
public class NVMediaRecord {
    private static final Logger LOG = LoggerFactory.getLogger(NVMediaRecord.class.getSimpleName());

    private FileOutputStream videoOut;
    private FileOutputStream audioOut;
    private NVMediaRecordResult result;
    private boolean gotKeyFrame;

    public synchronized boolean startRecording(String videoPath, String audioPath) {
        // Closing first lets a new recording start without stopRecording; the previous result is
        // discarded.
        closeStreams();
        result = null;
        try {
            videoOut = new FileOutputStream(videoPath);
            audioOut = new FileOutputStream(audioPath);
        } catch (IOException e) {
            LOG.error("start recording failed: {}", e.getMessage());
            closeStreams();
            return false;
        }
        // The result is created only after both files open, so a failed start leaves put a no-op.
        result = new NVMediaRecordResult();
        gotKeyFrame = false;
        return true;
    }

    public synchronized void put(NvCameraMediaFrame frame) {
        // result is null outside a recording, which makes every put then a no-op.
        if (result == null || frame == null || frame.getMediaData() == null) return;
        try {
            if (frame.isVideoFrame()) {
                if (!gotKeyFrame && !frame.isKeyFrame()) return;
                if (!gotKeyFrame) {
                    gotKeyFrame = true;
                    result.videoStartPTS = frame.getPTS();
                }
                videoOut.write(frame.getMediaData());
                result.videoFrames++;
                result.videoStopPTS = frame.getPTS();
            } else if (frame.isAudioFrame() && gotKeyFrame) {
                // An audioFrames count of zero marks the first written audio frame, whose PTS
                // opens the audio range.
                if (result.audioFrames == 0) result.audioStartPTS = frame.getPTS();
                audioOut.write(frame.getMediaData());
                result.audioFrames++;
                result.audioStopPTS = frame.getPTS();
            }
        } catch (IOException e) {
            LOG.error("write frame failed: {}", e.getMessage());
        }
    }

    /** Null when no recording was running. */
    public synchronized NVMediaRecordResult stopRecording() {
        NVMediaRecordResult r = result;
        result = null;
        closeStreams();
        return r;
    }

    private void closeStreams() {
        FileUtils.close(videoOut);
        FileUtils.close(audioOut);
        videoOut = null;
        audioOut = null;
    }
}
