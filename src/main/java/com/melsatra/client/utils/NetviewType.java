/*
 * Static helpers that pack and unpack 16- and 32-bit values between ints or longs and byte arrays
 * in both byte orders, plus a copying sub-array helper.
 */
package com.melsatra.client.utils;

/**
 * Byte conversions for the camera protocol and NVT files. The protocol is little-endian; byte2uint
 * reads big-endian (file magic words).
 */
public class NetviewType {
    private NetviewType() {}

    public static byte[] int2byte(int v) {
        // Little-endian: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    public static int byte2int(byte[] b) {
        return byte2int(b, 0);
    }

    public static int byte2int(byte[] b, int offset) {
        return (b[offset] & 0xff) | ((b[offset + 1] & 0xff) << 8) | ((b[offset + 2] & 0xff) << 16) | ((b[offset + 3] & 0xff) << 24);
    }

    /** Two little-endian bytes as an unsigned short. */
    public static int sbyte2int(byte[] b) {
        return (b[0] & 0xff) | ((b[1] & 0xff) << 8);
    }

    public static byte[] short2byte(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8)};
    }

    public static long byte2uint(byte[] b, int offset) {
        // Big-endian, widened to long so the result stays non-negative: {0x01, 0x02, 0x03, 0x04}
        // gives 0x01020304 and {0xff, 0xff, 0xff, 0xff} gives 4294967295.
        return ((long) (b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
    }

    public static long byte2uintLittle(byte[] b, int offset) {
        // The mask turns the signed int into its unsigned value, so bytes ff ff ff ff give
        // 4294967295 instead of -1.
        return byte2int(b, offset) & 0xffffffffL;
    }

    public static void uint2byte(long v, byte[] out, int offset) {
        out[offset] = (byte) (v >> 24);
        out[offset + 1] = (byte) (v >> 16);
        out[offset + 2] = (byte) (v >> 8);
        out[offset + 3] = (byte) v;
    }

    public static void uint2byteLittle(long v, byte[] out, int offset) {
        out[offset] = (byte) v;
        out[offset + 1] = (byte) (v >> 8);
        out[offset + 2] = (byte) (v >> 16);
        out[offset + 3] = (byte) (v >> 24);
    }

    public static byte[] subarray(byte[] src, int offset, int length) {
        byte[] out = new byte[length];
        // Throws when offset plus length runs past the end of src.
        System.arraycopy(src, offset, out, 0, length);
        return out;
    }
}
