/*
 * Decodes each audio slice of the track into a mono 16-bit PCM file in the cache directory, then
 * cuts any PTS window out of those files. The task from generateSliceDecodeTask calls decodeSlice,
 * which records the PCM path on the slice. extractAudioFile copies only slices whose PCM file
 * exists, so it must run after decoding. The sample rate comes from the first slice that reports
 * one, else 8000 Hz. Decoding and extraction both use that rate, so their byte offsets agree.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.melsatra.client.file.reader.NVTFileReaderHandler;
import com.melsatra.client.media.NVAudioCodec;
import com.melsatra.client.media.mux.NVMediaConverterException;
import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.service.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.client.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Audio track: each slice is decoded to mono 16-bit PCM in the cache dir; extractAudioFile then
 * cuts any PTS range out of the slices, with silence where no slice has audio.
 */
public class NVAudioTrack2 extends NVMediaTrack<NVAudioSlice> {
    private static final int DEFAULT_SAMPLE_RATE = 8000;

    public NVAudioTrack2(String finalOutput, String tag) throws NVMediaConverterException {
        super(finalOutput, tag, NVTMediaType.AAC);
    }

    public int getSampleRate() {
        for (NVAudioSlice s : metaData()) {
            if (s.audio != null && s.audio.samplerate > 0) return s.audio.samplerate;
        }
        return DEFAULT_SAMPLE_RATE;
    }

    /**
     * Writes the PCM of [startPts, endPts] (ms) to output; returns the number of bytes written.
     */
    public long extractAudioFile(long startPts, long endPts, String output) {
        int rate = getSampleRate();
        // Bytes are milliseconds times rate / 1000 times 2: a 0–10000 ms window at 8000 Hz gives
        // 160000 bytes, and a reversed range gives 0.
        long total = Math.max(0, (endPts - startPts) * rate / 1000) * 2;
        try (RandomAccessFile out = new RandomAccessFile(output, "rw")) {
            // Presizing fixes the output at exactly total bytes; ranges no slice covers are not
            // written.
            out.setLength(total);
            for (NVAudioSlice s : metaData()) {
                String pcm = s.getOutputPath();
                if (!FileUtils.isFileExist(pcm)) continue;
                long sliceStart = s.getFirstPts();
                // Example at 8000 Hz: a slice starting at 3000 ms in a 2000–10000 window gives
                // srcOffset 0 and dstOffset 16000. A slice starting at 3000 in a 5000–10000 window
                // gives srcOffset 32000 and dstOffset 0.
                long from = Math.max(startPts, sliceStart);
                if (from >= endPts) continue;
                long srcOffset = (from - sliceStart) * rate / 1000 * 2;
                long dstOffset = (from - startPts) * rate / 1000 * 2;
                try (RandomAccessFile in = new RandomAccessFile(pcm, "r")) {
                    if (srcOffset >= in.length()) continue;
                    in.seek(srcOffset);
                    out.seek(dstOffset);
                    byte[] buf = new byte[8192];
                    // The copy stops at whichever runs out first, the slice's data or the window.
                    // Slices are visited in metaData order, so a later slice overwrites any
                    // overlap.
                    long left = Math.min(in.length() - srcOffset, total - dstOffset);
                    int n;
                    while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                        out.write(buf, 0, n);
                        left -= n;
                    }
                }
            }
            return total;
        } catch (IOException e) {
            LOGGER.error("{}: extract {}~{} failed: {}", getTag(), startPts, endPts, e.getMessage());
            // An I/O failure returns 0 even if part of the output was already written.
            return 0;
        }
    }

    @Override
    protected NVMediaTrackSimpleTask<NVAudioSlice> generateSliceDecodeTask(NVTMediaType type) {
        return new NVMediaTrackSimpleTask<NVAudioSlice>(this, type) {
            @Override
            protected void doNVMediaTrackJob(NVMediaTrack track, NVTMediaType mediaType, NVAudioSlice slice, int index) throws Exception {
                decodeSlice(slice);
            }
        };
    }

    private void decodeSlice(final NVAudioSlice slice) throws IOException {
        NVTFileReader reader = NVTFileReaderFactory.getReader(slice.getFilePath());
        if (reader == null) return;
        File pcm = new File(getCacheDir(), new File(slice.getFilePath()).getName().concat(".pcm"));
        // The path is recorded before decoding, and extractAudioFile checks that the file exists
        // before using it.
        slice.setOutputPath(pcm.getAbsolutePath());
        final NVAudioCodec codec = new NVAudioCodec();
        // Each slice gets its own codec, released in the finally block even when the scan throws.
        codec.initDecoder(getSampleRate(), 1);
        try (final FileOutputStream out = new FileOutputStream(pcm)) {
            long ts = S3ObjectSummaryComparator.getTimestamp(slice.getFilePath());
            reader.blockedScan(null, new NVTFileReaderHandler() {
                @Override
                public void onNVTFileReaderFrameRead(NVTFileMeta fileMeta, NvCameraMediaFrame frame) {
                    // Frames the codec cannot decode come back null and are skipped. A failed
                    // write is logged, and later frames are still written.
                    byte[] data = codec.decode(frame.getMediaType(), frame.getMediaData());
                    if (data == null) return;
                    try {
                        out.write(data);
                    } catch (IOException e) {
                        LOGGER.warn("{}: write pcm failed: {}", getTag(), e.getMessage());
                    }
                }

                @Override
                public void onNVTFileReaderStart(NVTFileMeta fileMeta) {
                }

                @Override
                public void onNVTFileReaderEOF(NVTFileMeta fileMeta, boolean noneCompleted) {
                }
            }, ts, ts, Long.MAX_VALUE, false);
        } finally {
            codec.release();
        }
    }
}
