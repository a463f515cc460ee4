/*
 * Scan handler that opens the output file when a scan starts, appends the media payload of each
 * video frame as it is read, and closes the file at end of file. If the file cannot be opened, the
 * error is only logged and out stays null, so every frame is skipped; a failed write is logged and
 * the next frame is still written.
 */
package com.melsatra.client.file.reader;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes the payload of every video frame of a scan into a raw H.264 (Annex B) file; the file is
 * closed at the end of the scan.
 */
public class NVTFileToH264Handler implements NVTFileReaderHandler {
    private static final Logger LOG = LoggerFactory.getLogger(NVTFileToH264Handler.class.getSimpleName());

    private final String outputPath;
    private FileOutputStream out;

    public NVTFileToH264Handler(String outputPath) {
        this.outputPath = outputPath;
    }

    @Override
    public void onNVTFileReaderStart(NVTFileMeta fileMeta) {
        try {
            out = new FileOutputStream(outputPath);
        } catch (IOException e) {
            LOG.error("open {} failed: {}", outputPath, e.getMessage());
        }
    }

    @Override
    public void onNVTFileReaderFrameRead(NVTFileMeta fileMeta, NvCameraMediaFrame frame) {
        // Audio frames and null frames are skipped, as are all frames when the output could not be
        // opened.
        if (out == null || frame == null || !frame.isVideoFrame()) return;
        try {
            out.write(frame.getMediaData());
        } catch (IOException e) {
            LOG.error("write {} failed: {}", outputPath, e.getMessage());
        }
    }

    @Override
    public void onNVTFileReaderEOF(NVTFileMeta fileMeta, boolean noneCompleted) {
        FileUtils.close(out);
        // Cleared so a frame or a second EOF arriving after this does nothing.
        out = null;
    }
}
