package com.melsatra.client.media.track;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mixing of 16-bit little-endian PCM files.
 */
public class NVAudioTimeSlice {
    private static final Logger LOG = LoggerFactory.getLogger(NVAudioTimeSlice.class.getSimpleName());

    private NVAudioTimeSlice() {}

    /**
     * Adds the samples of both files (clipped to 16 bit) into output. Second starts offsetMills
     * later than first; attenuation halves each input that many times before mixing. A missing
     * input counts as silence; the result is as long as the longer input.
     */
    public static boolean mixTowFiles(File first, File second, int sampleRate, int channels, int attenuation,
                                      long offsetMills, File output) {
        long offsetBytes = Math.max(0, offsetMills * sampleRate / 1000) * 2 * channels;
        try (InputStream a = open(first); InputStream b = open(second);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(output))) {
            long pos = 0;
            while (true) {
                int sa = readSample(a);
                int sb = pos >= offsetBytes ? readSample(b) : 0;
                boolean bDone = pos >= offsetBytes && sb == Integer.MIN_VALUE;
                if (sa == Integer.MIN_VALUE && (bDone || b == null)) break;
                int mixed = (sa == Integer.MIN_VALUE ? 0 : sa >> attenuation) + (sb == Integer.MIN_VALUE ? 0 : sb >> attenuation);
                mixed = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mixed));
                out.write(mixed & 0xff);
                out.write((mixed >> 8) & 0xff);
                pos += 2;
            }
            return true;
        } catch (IOException e) {
            LOG.error("mix failed: {}", e.getMessage());
            return false;
        }
    }

    private static InputStream open(File f) throws IOException {
        return f != null && f.isFile() ? new BufferedInputStream(new FileInputStream(f)) : null;
    }

    /** Next sample, or Integer.MIN_VALUE at the end (or for a missing stream). */
    private static int readSample(InputStream in) throws IOException {
        if (in == null) return Integer.MIN_VALUE;
        int lo = in.read();
        int hi = in.read();
        if (lo < 0 || hi < 0) return Integer.MIN_VALUE;
        return (short) ((hi << 8) | lo);
    }
}
