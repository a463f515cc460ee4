/*
 * Carries out a small set of ffmpeg-style commands with platform MediaExtractor and MediaMuxer
 * plus NVAudioCodec, copying streams without re-encoding video. Args.parse turns the argument
 * array into a list of inputs, each holding the options given before its -i, plus a global output
 * path and PCM parameters. run picks the operation from the first input's format: PCM encoding,
 * concatenation, or muxing several inputs into one MP4. For muxing, every add* method registers
 * its track before the muxer starts and returns a Runnable that writes the samples afterwards,
 * because MediaMuxer accepts tracks only before start. Any exception ends in a return code of 1
 * with the output deleted.
 */
package com.melsatra.client.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.Throwables;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Java side of what the media library did natively. runFFMPEG understands the ffmpeg command
 * lines NVMediaConverter builds, all stream copies (no re-encoding of video):
 * <ul>
 * <li>raw H.264 (-r fps) with an optional ADTS AAC input (-itsoffset on the video) into mp4;</li>
 * <li>an mp4 plus an ADTS AAC file into mp4 (-f mp4 ... -f aac ...);</li>
 * <li>-f concat of an mp4 list file;</li>
 * <li>-f s16le PCM (-ar, -ac) encoded to ADTS AAC.</li>
 * </ul>
 * Returns 0 on success, 1 on failure.
 */
public class NVNative {
    private static final Logger LOG = LoggerFactory.getLogger(NVNative.class.getSimpleName());

    private NVNative() {}

    /** Nothing to load: every function here is plain Java. */
    public static void loadLibs() {
        LOG.info("media functions are provided in Java, no native library to load");
    }

    /**
     * Parsing happens outside the try so that the output path is known when a failure has to clean
     * up.
     */
    public static int runFFMPEG(String[] args) {
        Args a = Args.parse(args);
        try {
            return run(a) ? 0 : 1;
        } catch (Exception e) {
            LOG.error("ffmpeg failed: {}", Throwables.getStackTraceAsString(e));
            // a failed command leaves no half-written output behind
            if (a.output != null) FileUtils.safeDelete(a.output);
            return 1;
        }
    }

    private static boolean run(Args a) throws IOException {
        if (a.output == null || a.inputs.isEmpty()) return false;
        // Any earlier file at the output path is removed before it is written again.
        FileUtils.safeDelete(a.output);
        Input first = a.inputs.get(0);
        if ("s16le".equals(first.format)) {
            return pcmToAac(first.path, a.sampleRate, a.channels, a.output);
        }
        if ("concat".equals(first.format)) {
            return concat(readConcatList(first.path), a.output);
        }
        MediaMuxer muxer = new MediaMuxer(a.output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            // Phase one: each add call registers its track and returns a writer, or null when an
            // audio input has no frames. Phase two, after start, runs the writers in input order,
            // each writing its whole input before the next one begins.
            List<Runnable> writers = new ArrayList<>();
            long videoOffsetUs = 0;
            for (Input in : a.inputs) {
                String name = in.path.toLowerCase();
                if ("mp4".equals(in.format) || name.endsWith(".mp4")) {
                    writers.add(addMp4(muxer, in));
                } else if (isAudioInput(in)) {
                    // An audio input without its own -itsoffset takes the offset of the video
                    // input listed before it; addAdts negates it, so video at -0.5 s (clamped to
                    // 0) puts audio at +0.5 s, while video at +0.5 s leaves audio at 0.
                    if (in.offsetUs == 0) in.offsetUs = videoOffsetUs;
                    writers.add(addAdts(muxer, in));
                } else {
                    videoOffsetUs = in.offsetUs;
                    writers.add(addH264(muxer, in));
                }
            }
            muxer.start();
            for (Runnable w : writers) {
                if (w != null) w.run();
            }
            muxer.stop();
            return true;
        } finally {
            muxer.release();
        }
    }

    /**
     * Routing goes by -f or by path text: a name ending in .aac or .mp3 or containing "audio" is
     * parsed as ADTS.
     */
    private static boolean isAudioInput(Input in) {
        String n = in.path.toLowerCase();
        return "aac".equals(in.format) || n.endsWith(".aac") || n.endsWith(".mp3") || n.contains("audio");
    }

    // ------------------------------------------------------------------ H.264

    private static Runnable addH264(final MediaMuxer muxer, final Input in) throws IOException {
        // The first SPS and first PPS anywhere in the stream become the track's csd-0 and csd-1,
        // both with a 4-byte start code, and the SPS supplies the frame size.
        final List<byte[]> frames = splitAccessUnits(readAll(in.path));
        byte[] sps = null, pps = null;
        for (byte[] f : frames) {
            for (byte[] nal : nals(f)) {
                int t = nal[0] & 0x1f;
                if (t == 7 && sps == null) sps = nal;
                if (t == 8 && pps == null) pps = nal;
            }
        }
        if (sps == null || pps == null) throw new IOException("no SPS/PPS in " + in.path);
        int[] dim = NVNaluParser.getDimension(withStartCode(sps));
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, dim[0], dim[1]);
        format.setByteBuffer("csd-0", ByteBuffer.wrap(withStartCode(sps)));
        format.setByteBuffer("csd-1", ByteBuffer.wrap(withStartCode(pps)));
        final int track = muxer.addTrack(format);
        // Without a usable -r value the stream is timed at 15 fps.
        final double fps = in.rate > 0 ? in.rate : 15;
        return () -> {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // A negative video offset is clamped to 0 here and shows up instead as a delay on the
            // audio track.
            long offsetUs = Math.max(0, in.offsetUs);
            for (int i = 0; i < frames.size(); i++) {
                byte[] f = frames.get(i);
                boolean key = false;
                // An access unit is flagged as a key frame when any of its NAL units is an IDR
                // slice (type 5).
                for (byte[] nal : nals(f)) key |= (nal[0] & 0x1f) == 5;
                // Frame i is placed at offset + i / fps seconds, e.g. frame 3 at 15 fps lands at
                // 200000 us; samples are written with their start codes as read.
                info.set(0, f.length, offsetUs + (long) (i * 1000000L / fps), key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                muxer.writeSampleData(track, ByteBuffer.wrap(f), info);
            }
        };
    }

    /** Splits Annex B data into access units: a new one starts at each slice after a slice. */
    private static List<byte[]> splitAccessUnits(byte[] data) {
        // A slice whose byte after the header has its top bit set has first_mb_in_slice 0
        // (exp-Golomb 1 encodes 0) and so begins a new picture, as does any non-slice NAL after a
        // slice. SPS, PPS, IDR, P, P therefore splits into [SPS PPS IDR], [P], [P]; bytes before
        // the first start code are left out.
        List<byte[]> out = new ArrayList<>();
        List<Integer> starts = startCodes(data);
        int auStart = -1;
        boolean sawSlice = false;
        for (int k = 0; k < starts.size(); k++) {
            int s = starts.get(k);
            // The start-code length is read from the byte at s + 2, which is 1 for a 3-byte code
            // and 0 for a 4-byte code.
            int hdr = s + (data[s + 2] == 1 ? 3 : 4);
            if (hdr >= data.length) break;
            int type = data[hdr] & 0x1f;
            boolean vcl = type == 1 || type == 5;
            boolean firstSlice = vcl && hdr + 1 < data.length && (data[hdr + 1] & 0x80) != 0;
            if (auStart < 0) auStart = s;
            if (sawSlice && (!vcl || firstSlice)) {
                out.add(slice(data, auStart, s));
                auStart = s;
                sawSlice = false;
            }
            if (vcl) sawSlice = true;
        }
        // Whatever remains after the last split, up to the end of the data, forms the final access
        // unit.
        if (auStart >= 0) out.add(slice(data, auStart, data.length));
        return out;
    }

    private static List<Integer> startCodes(byte[] d) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i + 3 < d.length; i++) {
            if (d[i] == 0 && d[i + 1] == 0 && (d[i + 2] == 1 || (d[i + 2] == 0 && d[i + 3] == 1))) {
                list.add(i);
                // Together with the loop increment this moves past the matched bytes, so the zeros
                // of one start code are not matched again.
                i += 2;
            }
        }
        return list;
    }

    /** NAL units (without start codes) of an access unit. */
    private static List<byte[]> nals(byte[] au) {
        List<byte[]> out = new ArrayList<>();
        List<Integer> starts = startCodes(au);
        for (int k = 0; k < starts.size(); k++) {
            int s = starts.get(k);
            // Each NAL runs from just after its start code to the next start code or the end of
            // the access unit; empty ones are skipped.
            int from = s + (au[s + 2] == 1 ? 3 : 4);
            int to = k + 1 < starts.size() ? starts.get(k + 1) : au.length;
            if (to > from) out.add(slice(au, from, to));
        }
        return out;
    }

    /**
     * Prepends a 4-byte 00 00 00 01 start code; the first three bytes stay zero from allocation.
     */
    private static byte[] withStartCode(byte[] nal) {
        byte[] out = new byte[nal.length + 4];
        out[3] = 1;
        System.arraycopy(nal, 0, out, 4, nal.length);
        return out;
    }

    // ------------------------------------------------------------------ AAC

    private static Runnable addAdts(final MediaMuxer muxer, final Input in) throws IOException {
        // Scans for the 12-bit ADTS sync word, skipping one byte at a time over anything else, and
        // keeps only the raw payload of each frame.
        byte[] data = readAll(in.path);
        final List<byte[]> frames = new ArrayList<>();
        int rate = 8000, channels = 1;
        int p = 0;
        while (p + 7 <= data.length) {
            if ((data[p] & 0xff) != 0xff || (data[p + 1] & 0xf0) != 0xf0) {
                p++;
                continue;
            }
            // A set protection_absent bit means a 7-byte header, otherwise 9 bytes including the
            // CRC.
            int headerLen = (data[p + 1] & 1) == 0 ? 9 : 7;
            // The 13-bit frame_length includes the header, so the next frame starts len bytes on.
            int len = ((data[p + 3] & 0x03) << 11) | ((data[p + 4] & 0xff) << 3) | ((data[p + 5] & 0xe0) >> 5);
            // A length shorter than the header or one that runs past the data ends the scan and
            // keeps the frames found so far.
            if (len < headerLen || p + len > data.length) break;
            int idx = (data[p + 2] >> 2) & 0x0f;
            // Rate and channels come from the last frame parsed; indices above 12 are clamped to
            // the last table entry.
            rate = SAMPLE_RATES[Math.min(idx, SAMPLE_RATES.length - 1)];
            channels = ((data[p + 2] & 1) << 2) | ((data[p + 3] >> 6) & 3);
            frames.add(slice(data, p + headerLen, p + len));
            p += len;
        }
        // Returning null adds no track, and run skips the null writer, so the file is muxed
        // without this audio.
        if (frames.isEmpty()) {
            LOG.warn("no AAC frames in {}, audio skipped", in.path);
            return null;
        }
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rate, Math.max(1, channels));
        format.setByteBuffer("csd-0", ByteBuffer.wrap(NVAudioCodec.audioSpecificConfig(rate, Math.max(1, channels))));
        final int track = muxer.addTrack(format);
        final int sampleRate = rate;
        return () -> {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // The offset is negated: a negative -itsoffset on the video delays the audio by that
            // amount, and a positive one leaves audio at 0.
            long offsetUs = Math.max(0, -in.offsetUs);
            for (int i = 0; i < frames.size(); i++) {
                // Each AAC frame holds 1024 samples, so at 8000 Hz frame 1 lands at 128000 us;
                // every audio frame is marked as a key frame.
                info.set(0, frames.get(i).length, offsetUs + i * 1024L * 1000000L / sampleRate, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                muxer.writeSampleData(track, ByteBuffer.wrap(frames.get(i)), info);
            }
        };
    }

    /**
     * Same rate table as NVAudioCodec, indexed by the ADTS sampling-frequency index.
     */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    private static boolean pcmToAac(String input, int rate, int channels, String output) throws IOException {
        NVAudioCodec codec = new NVAudioCodec();
        if (!codec.initEncoder(rate, channels)) return false;
        // One chunk is 1024 samples per channel of 16-bit PCM, the amount one AAC frame covers;
        // mono gives 2048 bytes.
        int chunk = 1024 * 2 * channels;
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
            byte[] buf = new byte[chunk];
            int n;
            while ((n = readFully(in, buf)) > 0) {
                // Only a short final chunk is copied to its actual length; full chunks reuse the
                // buffer.
                byte[] pcm = n == buf.length ? buf : java.util.Arrays.copyOf(buf, n);
                byte[] aac = codec.encode(pcm);
                if (aac != null) out.write(aac);
            }
            return true;
        } finally {
            codec.release();
        }
    }

    // ------------------------------------------------------------------ mp4

    private static Runnable addMp4(final MediaMuxer muxer, Input in) throws IOException {
        // The file is opened once here only to register its tracks, since tracks must be added
        // before the muxer starts; map turns extractor track indices into muxer track indices.
        final MediaExtractor probe = new MediaExtractor();
        final int[] map;
        try {
            probe.setDataSource(in.path);
            map = new int[probe.getTrackCount()];
            for (int i = 0; i < map.length; i++) {
                map[i] = muxer.addTrack(probe.getTrackFormat(i));
            }
        } finally {
            probe.release();
        }
        // The writer reopens the file after the muxer has started, selects every track and copies
        // them without any time shift.
        return () -> {
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(in.path);
                for (int i = 0; i < map.length; i++) extractor.selectTrack(i);
                copySamples(extractor, muxer, map, 0);
            } catch (IOException e) {
                // Runnable cannot throw checked exceptions, so the IOException is wrapped and
                // reaches the catch in runFFMPEG.
                throw new RuntimeException(e);
            } finally {
                extractor.release();
            }
        };
    }

    /** Copies all samples; returns the largest end time (us) written. */
    private static long copySamples(MediaExtractor extractor, MediaMuxer muxer, int[] map, long offsetUs) {
        // A single 2 MiB buffer is reused for every sample read.
        ByteBuffer buf = ByteBuffer.allocate(2 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Tracks the largest shifted sample time seen, which concat uses to place the next file;
        // with no samples the incoming offset is returned.
        long end = offsetUs;
        int size;
        while ((size = extractor.readSampleData(buf, 0)) >= 0) {
            int t = extractor.getSampleTrackIndex();
            long pts = offsetUs + extractor.getSampleTime();
            info.set(0, size, pts, extractor.getSampleFlags());
            // Samples from tracks outside the map are skipped.
            if (t >= 0 && t < map.length) muxer.writeSampleData(map[t], buf, info);
            end = Math.max(end, pts);
            extractor.advance();
        }
        return end;
    }

    /**
     * Tracks come from the first file only, and the muxer starts right after they are added; later
     * files have their first map.length tracks selected and written to the same muxer tracks.
     */
    private static boolean concat(List<String> files, String output) throws IOException {
        if (files.isEmpty()) return false;
        // a single file is already the joined result (stream copy)
        if (files.size() == 1) return FileUtils.copyFile(files.get(0), output, true, false);
        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            int[] map = null;
            long offsetUs = 0;
            for (String f : files) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(f);
                    if (map == null) {
                        map = new int[extractor.getTrackCount()];
                        for (int i = 0; i < map.length; i++) map[i] = muxer.addTrack(extractor.getTrackFormat(i));
                        muxer.start();
                    }
                    for (int i = 0; i < Math.min(map.length, extractor.getTrackCount()); i++) extractor.selectTrack(i);
                    // Next file starts one 15 fps frame after this one's last sample.
                    offsetUs = copySamples(extractor, muxer, map, offsetUs) + 66666;
                } finally {
                    extractor.release();
                }
            }
            if (map != null) muxer.stop();
            return map != null;
        } finally {
            muxer.release();
        }
    }

    /**
     * Accepts lines of the form file 'path' or file path; single quotes are stripped and paths
     * that are not existing regular files are silently left out, so the list may come back empty.
     */
    private static List<String> readConcatList(String listFile) throws IOException {
        List<String> files = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new FileReader(listFile))) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("file ")) {
                    String f = line.substring(5).trim();
                    if (f.startsWith("'") && f.endsWith("'") && f.length() >= 2) f = f.substring(1, f.length() - 1);
                    if (new File(f).isFile()) files.add(f);
                }
            }
        }
        return files;
    }

    // ------------------------------------------------------------------ helpers

    private static byte[] readAll(String path) throws IOException {
        File f = new File(path);
        // The whole file is read into one array sized from its length; fewer bytes than that
        // raises an IOException.
        byte[] data = new byte[(int) f.length()];
        try (InputStream in = new FileInputStream(f)) {
            if (readFully(in, data) != data.length) throw new IOException("short read: " + path);
        }
        return data;
    }

    /**
     * Reads until the buffer is full or the stream ends, returning the number of bytes read, 0 at
     * immediate end of stream.
     */
    private static int readFully(InputStream in, byte[] buf) throws IOException {
        int n = 0, r;
        while (n < buf.length && (r = in.read(buf, n, buf.length - n)) > 0) n += r;
        return n;
    }

    private static byte[] slice(byte[] d, int from, int to) {
        byte[] out = new byte[to - from];
        System.arraycopy(d, from, out, 0, out.length);
        return out;
    }

    /**
     * Options that applied to one -i; format, rate and offset default to null, 0 and 0.
     */
    private static final class Input {
        String path;
        String format;
        double rate;
        long offsetUs;
    }

    /** The options NVMediaConverter uses; unknown options and their values are skipped. */
    private static final class Args {
        /**
         * Per-input options accumulate in locals during parsing and are attached to the next -i;
         * -ar and -ac apply to the whole command.
         */
        final List<Input> inputs = new ArrayList<>();
        String output;
        int sampleRate = 8000;
        int channels = 1;

        static Args parse(String[] argv) {
            Args a = new Args();
            String format = null;
            double rate = 0;
            long offsetUs = 0;
            for (int i = 0; i < argv.length; i++) {
                String s = argv[i];
                // A leading program name is ignored.
                if (i == 0 && "ffmpeg".equals(s)) continue;
                boolean hasValue = i + 1 < argv.length;
                switch (s) {
                    // Options given before this -i go to this input and are then reset, so each
                    // input starts with no format, rate or offset.
                    case "-i":
                        if (!hasValue) break;
                        Input in = new Input();
                        in.path = argv[++i];
                        in.format = format;
                        in.rate = rate;
                        in.offsetUs = offsetUs;
                        a.inputs.add(in);
                        format = null;
                        rate = 0;
                        offsetUs = 0;
                        break;
                    case "-f":
                        if (hasValue) format = argv[++i];
                        break;
                    case "-r":
                        if (hasValue) rate = parseDouble(argv[++i]);
                        break;
                    case "-ar":
                        if (hasValue) a.sampleRate = (int) parseDouble(argv[++i]);
                        break;
                    case "-ac":
                        if (hasValue) a.channels = (int) parseDouble(argv[++i]);
                        break;
                    case "-itsoffset":
                        if (hasValue) offsetUs = parseOffsetUs(argv[++i]);
                        break;
                    // -y takes no value; without this case the default branch would take the token
                    // after it as a value.
                    case "-y":
                        break;
                    default:
                        // Unknown options consume the following token as their value; any other
                        // bare token is the output path, the last one winning. For ffmpeg -r 15 -i
                        // v.h264 -itsoffset 0.2 -i a.aac -y out.mp4 this gives v.h264 at 15 fps,
                        // a.aac offset by 200000 us, and out.mp4.
                        if (s.startsWith("-")) {
                            i++;
                        } else {
                            a.output = s;
                        }
                }
            }
            return a;
        }

        /**
         * Unparsable numbers become 0, which for -r means the 15 fps default later on.
         */
        private static double parseDouble(String s) {
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** "[-]hh:mm:ss.fff" or seconds. */
        private static long parseOffsetUs(String s) {
            boolean negative = s.startsWith("-");
            String v = negative ? s.substring(1) : s;
            double seconds = 0;
            // Each colon-separated part is worth 60 times the part after it: -00:00:01.500 gives
            // 1.5 s and -1500000 us; a plain 0.2 gives 200000 us.
            for (String part : v.split(":")) seconds = seconds * 60 + parseDouble(part);
            long us = (long) (seconds * 1000000);
            return negative ? -us : us;
        }
    }
}
