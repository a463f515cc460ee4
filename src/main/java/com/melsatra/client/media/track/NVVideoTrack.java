/*
 * Turns the source files of a video track into one output file, working slice by slice through a
 * cache directory. For each slice, NVVideoSliceDecodeTask sets the slice's output path to a
 * cache-directory ".h264" file and streams the source into it through NVTFileToH264Handler.
 * afterDecoded then either leaves those raw files as they are (fixFrameRate true) or re-encodes
 * each one to a 15 fps MP4 and repoints the slice at it. output() must come after both steps,
 * because it concatenates whatever output paths the slices hold at that moment into the final
 * file.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.melsatra.client.file.reader.NVTFileToH264Handler;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.client.media.mux.NVMediaConverterException;
import com.melsatra.client.service.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.StringUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class NVVideoTrack extends NVMediaTrack<NVVideoSlice> {

    /**
     * Target frame rate passed to NVMediaConverter.generate for every slice that is re-encoded.
     */
    private static final int TARGET_FR = 15;
    /**
     * When true, afterDecoded returns before re-encoding, so output() hands the raw .h264 paths to
     * concatMP4.
     */
    private boolean fixFrameRate = false;
    public NVVideoTrack(String tag, String finalOutputPath, boolean fixFrameRate) throws NVMediaConverterException {
        super(tag, finalOutputPath, NVTMediaType.H264);
        this.fixFrameRate = fixFrameRate;
    }

    @Override
    protected NVMediaTrackSimpleTask<NVVideoSlice> generateSliceDecodeTask(NVTMediaType type) {
        return new NVVideoSliceDecodeTask(this, type);
    }

    @Override
    protected void afterDecoded() {
        List<NVVideoSlice> videoSlices = this.metaData();
        int count = videoSlices.size();
        LOGGER.info("{}: files:{}, cache: {}", this.getTag(), count, getCacheDir());
        if(fixFrameRate) {
            LOGGER.info("fix frame rate, skip re-codec");
            return;
        }
        // Each slice gets its source frame rate worked out, is converted to an MP4 in the cache
        // directory, and has its .h264 intermediate deleted.
        for(int i=0; i<count; ++i) {
            NVTFileMeta videoSlice = videoSlices.get(i);
            String h264 = videoSlice.getOutputPath();
            File tmpMp4 = new File(videoSlice.getFilePath());
            File mp4 = new File(getCacheDir(), tmpMp4.getName().concat(".mp4"));

            long duration = videoSlice.duration();
            // A duration of zero or less is clamped to 1 so the division below cannot divide by
            // zero.
            if(duration <= 0) {
                duration = 1;
            }
            long frames = videoSlice.getFramesCount();
            // The factor of 1000 treats duration as milliseconds, for example 300 frames over
            // 20000 ms gives 300*1000/20000 = 15 fps.
            int sourceFrameRate = (int) (frames * 1000 / duration);
            // Integer division gives 0 for sparse slices, for example 3 frames over 5000 ms, so
            // the rate is clamped to 1.
            if(sourceFrameRate <= 0) {
                sourceFrameRate = 1;
            }
            NVMediaConverter.generate(sourceFrameRate, TARGET_FR, h264, mp4.getAbsolutePath());
            // The path is repointed before the .h264 file is deleted, so output() picks up the MP4
            // and never the removed file.
            videoSlice.setOutputPath(mp4.getAbsolutePath());
            FileUtils.deleteFolder(h264, true);
        }
    }

    public boolean output() {
        List<NVVideoSlice> videoSlices = this.metaData();
        // With no slices, false is returned and no final file is written.
        if(videoSlices.isEmpty()) {
            return false;
        }
        //final output
        List<String> mp4Files = new LinkedList<>();
        // Null slices, empty paths and paths with no file on disk are skipped, which drops a slice
        // whose decode wrote nothing.
        for(NVTFileMeta videoSlice : videoSlices) {
            if(videoSlice == null) {
                continue;
            }
            String mp4 = videoSlice.getOutputPath();
            if(StringUtils.isNullOrEmpty(mp4)) {
                continue;
            }
            if(new File(mp4).exists()) {
                mp4Files.add(mp4);
            }
        }
        // True is returned even when every slice was skipped and the list is empty.
        NVMediaConverter.concatMP4(mp4Files, getFinalOutput(), getCacheDir().getAbsolutePath());
        return true;
    }

    private static class NVVideoSliceDecodeTask extends NVMediaTrackSimpleTask<NVVideoSlice> {

        NVVideoSliceDecodeTask(NVVideoTrack track, NVTMediaType type) {
            super(track, type);
        }

        @Override
        protected void doNVMediaTrackJob(NVMediaTrack track, NVTMediaType mediaType, NVVideoSlice slice, int index) throws Exception {
            if(track == null || slice == null) {
                return;
            }
            if(mediaType != slice.getType()) {
                return;
            }
            if(track.getCacheDir() == null) {
                return;
            }

            File h264SourceFile = new File(slice.getFilePath());
            File h264OutputFile = new File(track.getCacheDir(), h264SourceFile.getName().concat(".h264"));
            // The output path is set before the reader lookup, so a slice with no reader still
            // carries a path, and output() drops it only because no file exists there.
            slice.setOutputPath(h264OutputFile.getAbsolutePath());
            NVTFileReader reader = NVTFileReaderFactory.getReader(slice.getFilePath());
            if(reader == null) {
                LOGGER.debug("skip({}) to frames!", slice.getFilePath());
                return;
            }
            // The timestamp taken from the file path goes in two argument positions next to
            // Long.MAX_VALUE, and the handler writes the extracted H.264 to the slice's output
            // path.
            long ts = S3ObjectSummaryComparator.getTimestamp(slice.getFilePath());
            reader.blockedScan(null, new NVTFileToH264Handler(slice.getOutputPath()), ts, ts, Long.MAX_VALUE, false);
        }
    }
}
