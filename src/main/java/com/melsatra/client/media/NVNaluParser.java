/*
 * Finds the first H.264 sequence parameter set in Annex B data and walks its exp-Golomb coded
 * fields just far enough to reach the frame size and cropping, which it turns into a pixel width
 * and height. findSps locates the NAL header, unescape strips emulation-prevention bytes from the
 * rest of the data, and a private BitReader reads the payload MSB-first. Fields that are not
 * needed are read and discarded so the reader stays aligned. A payload that runs out early makes
 * BitReader index past the array, which getDimension turns into a null result.
 */
package com.melsatra.client.media;

/**
 * Reads the picture size from an H.264 SPS (Annex B data starting with a start code).
 */
public class NVNaluParser {

    private NVNaluParser() {}

    /**
     * Returns {width, height} of the first SPS found in the data, or null when there is none or it
     * cannot be parsed.
     */
    public static int[] getDimension(byte[] data) {
        if (data == null) return null;
        int start = findSps(data);
        if (start < 0) return null;
        try {
            // start + 1 skips the one-byte NAL header, so reading begins at profile_idc.
            BitReader r = new BitReader(unescape(data, start + 1));
            int profileIdc = r.bits(8);
            r.bits(16); // constraint flags, level_idc
            r.ue(); // seq_parameter_set_id
            int chromaFormatIdc = 1;
            // Only these profiles carry chroma_format_idc and the fields up to the scaling
            // matrices; every other profile implies 4:2:0 (chroma format 1).
            if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244 || profileIdc == 44
                    || profileIdc == 83 || profileIdc == 86 || profileIdc == 118 || profileIdc == 128) {
                chromaFormatIdc = r.ue();
                if (chromaFormatIdc == 3) r.bits(1);
                // Bit depths for luma and chroma, then the transform-bypass flag on the next line.
                r.ue();
                r.ue();
                r.bits(1);
                if (r.bits(1) == 1) {
                    // Six 4x4 lists of 16 entries come first, followed by two or six 8x8 lists of
                    // 64.
                    int lists = chromaFormatIdc != 3 ? 8 : 12;
                    for (int i = 0; i < lists; i++) {
                        if (r.bits(1) == 1) skipScalingList(r, i < 6 ? 16 : 64);
                    }
                }
            }
            r.ue(); // log2_max_frame_num_minus4
            int pocType = r.ue();
            if (pocType == 0) {
                r.ue();
            } else if (pocType == 1) {
                r.bits(1);
                r.se();
                r.se();
                int n = r.ue();
                for (int i = 0; i < n; i++) r.se();
            }
            r.ue(); // max_num_ref_frames
            // Gaps-in-frame-num flag; the flag read after frame_mbs_only_flag is
            // direct_8x8_inference.
            r.bits(1);
            int widthInMbs = r.ue() + 1;
            int heightInMapUnits = r.ue() + 1;
            int frameMbsOnly = r.bits(1);
            if (frameMbsOnly == 0) r.bits(1);
            r.bits(1);
            int cropLeft = 0, cropRight = 0, cropTop = 0, cropBottom = 0;
            if (r.bits(1) == 1) {
                cropLeft = r.ue();
                cropRight = r.ue();
                cropTop = r.ue();
                cropBottom = r.ue();
            }
            int cropUnitX = chromaFormatIdc == 0 || chromaFormatIdc == 3 ? 1 : 2;
            // Crop offsets count in chroma units, doubled vertically for interlaced streams. A
            // 1920x1080 4:2:0 progressive stream has 120 x 68 macroblocks and cropBottom 4, so the
            // height is 68 * 16 - 2 * 4 = 1080.
            int cropUnitY = (chromaFormatIdc == 1 ? 2 : 1) * (2 - frameMbsOnly);
            int width = widthInMbs * 16 - cropUnitX * (cropLeft + cropRight);
            int height = (2 - frameMbsOnly) * heightInMapUnits * 16 - cropUnitY * (cropTop + cropBottom);
            return new int[]{width, height};
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /** Index of the SPS NAL header byte, or -1. */
    private static int findSps(byte[] d) {
        // Matches both 3-byte and 4-byte start codes and checks the NAL type in the low 5 bits of
        // the byte after them; the i + 3 bound keeps every index read inside the array.
        for (int i = 0; i + 3 < d.length; i++) {
            if (d[i] == 0 && d[i + 1] == 0) {
                int hdr = -1;
                if (d[i + 2] == 1) hdr = i + 3;
                else if (d[i + 2] == 0 && i + 4 < d.length && d[i + 3] == 1) hdr = i + 4;
                if (hdr >= 0 && hdr < d.length && (d[hdr] & 0x1f) == 7) return hdr;
            }
        }
        return -1;
    }

    /** Removes emulation prevention bytes (00 00 03). */
    private static byte[] unescape(byte[] d, int from) {
        byte[] out = new byte[d.length - from];
        int n = 0, zeros = 0;
        for (int i = from; i < d.length; i++) {
            int b = d[i] & 0xff;
            // After two zero bytes a 03 is emulation prevention and is dropped, so 00 00 03 01
            // becomes 00 00 01; the zero count restarts after it.
            if (zeros >= 2 && b == 3) {
                zeros = 0;
                continue;
            }
            zeros = b == 0 ? zeros + 1 : 0;
            out[n++] = (byte) b;
        }
        byte[] r = new byte[n];
        System.arraycopy(out, 0, r, 0, n);
        return r;
    }

    private static void skipScalingList(BitReader r, int size) {
        // Follows the scaling-list syntax: deltas are read only while next is non-zero, so once a
        // delta yields 0 the remaining entries consume no bits.
        int last = 8, next = 8;
        for (int j = 0; j < size; j++) {
            if (next != 0) next = (last + r.se() + 256) % 256;
            last = next == 0 ? last : next;
        }
    }

    private static final class BitReader {
        private final byte[] data;
        private int pos;

        BitReader(byte[] data) {
            this.data = data;
        }

        int bits(int n) {
            int v = 0;
            for (int i = 0; i < n; i++) {
                // Bits are taken most-significant first from the byte at pos / 8.
                int b = (data[pos >> 3] >> (7 - (pos & 7))) & 1;
                v = (v << 1) | b;
                pos++;
            }
            return v;
        }

        int ue() {
            int zeros = 0;
            while (bits(1) == 0) zeros++;
            // The loop also consumes the terminating 1 bit; for the bits 00101 it counts 2 zeros
            // and then reads 01, giving 4 - 1 + 1 = 4.
            return zeros == 0 ? 0 : (1 << zeros) - 1 + bits(zeros);
        }

        int se() {
            int v = ue();
            // Maps the unsigned code to alternating signs: 1, 2, 3, 4 become 1, -1, 2, -2.
            return (v & 1) == 1 ? (v + 1) / 2 : -(v / 2);
        }
    }
}
