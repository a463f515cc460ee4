/*
 * Reads and writes the fixed 16-byte frame head in place over a caller's array, so a change made
 * through a setter is seen by anyone else holding that array, as NvProtocolPacket does with
 * headBuf. Multi-byte fields are packed and unpacked big-endian by the private helpers, while the
 * crc field is moved as two raw bytes with no arithmetic.
 */
package com.melsatra.client.packet.common;

/**
 * View over the first 16 bytes of a buffer: crc(2), flag(2), type(4), sequence(4), body size(4),
 * all big-endian. Setters write straight into the buffer.
 */
public class NetviewPacketHead {
    public static final int HEAD_SIZE = 16;

    private static final int OFFSET_CRC  = 0;
    private static final int OFFSET_FLAG = 2;
    private static final int OFFSET_TYPE = 4;
    private static final int OFFSET_SEQN = 8;
    private static final int OFFSET_SIZE = 12;

    /**
     * Shared, not copied: getBytes returns this same array; bytes past index 15 are never read or
     * written.
     */
    private final byte[] buf;

    public NetviewPacketHead(byte[] buf) {
        // Rejecting short arrays here keeps every later access at offsets up to 15 in bounds.
        if (buf == null || buf.length < HEAD_SIZE) {
            throw new IllegalArgumentException("head needs " + HEAD_SIZE + " bytes");
        }
        this.buf = buf;
    }

    public NetviewPacketHead() {
        this(new byte[HEAD_SIZE]);
    }

    public byte[] getBytes() {
        return buf;
    }

    /**
     * Returns a fresh two-byte copy, so changing it does not alter the head; write through
     * setHeadCrc instead.
     */
    public byte[] getHeadCrc() {
        return new byte[] { buf[OFFSET_CRC], buf[OFFSET_CRC + 1] };
    }

    public void setHeadCrc(byte[] crc) {
        // A null or short argument writes 0 for each missing byte, and bytes past the second are
        // ignored.
        buf[OFFSET_CRC] = (crc != null && crc.length > 0) ? crc[0] : 0;
        buf[OFFSET_CRC + 1] = (crc != null && crc.length > 1) ? crc[1] : 0;
    }

    public int getHeadFlag() {
        return readShort(OFFSET_FLAG);
    }

    public void setHeadFlag(int flag) {
        // Only the low 16 bits are kept: a flag of 0x12345 is stored and read back as 0x2345.
        buf[OFFSET_FLAG] = (byte) (flag >> 8);
        buf[OFFSET_FLAG + 1] = (byte) flag;
    }

    public int getHeadType() {
        return readInt(OFFSET_TYPE);
    }

    public void setHeadType(int type) {
        writeInt(OFFSET_TYPE, type);
    }

    public int getHeadSeqn() {
        return readInt(OFFSET_SEQN);
    }

    public void setHeadSeqn(int seqn) {
        writeInt(OFFSET_SEQN, seqn);
    }

    public int getHeadSize() {
        return readInt(OFFSET_SIZE);
    }

    public void setHeadSize(int size) {
        writeInt(OFFSET_SIZE, size);
    }

    private int readShort(int off) {
        return ((buf[off] & 0xFF) << 8) | (buf[off + 1] & 0xFF);
    }

    private int readInt(int off) {
        // The result is signed: a field of FF FF FF FF reads as -1, which is why callers check
        // body sizes for negative values.
        return ((buf[off] & 0xFF) << 24) | ((buf[off + 1] & 0xFF) << 16) | ((buf[off + 2] & 0xFF) << 8) | (buf[off + 3] & 0xFF);
    }

    private void writeInt(int off, int v) {
        buf[off] = (byte) (v >> 24);
        buf[off + 1] = (byte) (v >> 16);
        buf[off + 2] = (byte) (v >> 8);
        buf[off + 3] = (byte) v;
    }

    @Override
    public String toString() {
        return "head{type=" + getHeadType() + ", size=" + getHeadSize() + ", flag=" + getHeadFlag() + ", seqn=" + getHeadSeqn() + "}";
    }
}
