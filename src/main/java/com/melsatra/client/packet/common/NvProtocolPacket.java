/*
 * Builds, serialises and parses single wire frames, each a head followed by as many body bytes as
 * the head's size field gives. Outgoing frames are assembled with withEmptyHead or withType, then
 * setBody, optionally doTransportEncrypt, then getAllBytes or write; incoming frames come from
 * parseFromBytes or read, both of which undo the transport scrambling when the head flag says it
 * was applied. The head object writes straight into headBuf, so those two fields always describe
 * the same bytes, while bodyBuf is held separately.
 */
package com.melsatra.client.packet.common;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One frame on the wire: a 16-byte NetviewPacketHead followed by head-size body bytes.
 */
public class NvProtocolPacket {
    private static final Logger LOG = LoggerFactory.getLogger(NvProtocolPacket.class.getSimpleName());

    /** Head flag bit telling the body was scrambled by doTransportEncrypt. */
    public static final int FLAG_TRANSPORT_ENCRYPTED = 0x01;
    /**
     * Body byte i is XORed with key byte i modulo the key length; with this 11-byte key, body byte
     * 11 reuses key byte 0.
     */
    private static final byte[] TRANSPORT_KEY = "nvtransport".getBytes();

    /**
     * Public and mutable: assigning bodyBuf directly bypasses setBody and leaves the head size as
     * it was.
     */
    public byte[] headBuf;
    public NetviewPacketHead head;
    public byte[] bodyBuf;

    public NvProtocolPacket withEmptyHead() {
        headBuf = new byte[NetviewPacketHead.HEAD_SIZE];
        head = new NetviewPacketHead(headBuf);
        return this;
    }

    public NvProtocolPacket withType(int type) {
        // Creates a zeroed head on first use, so the type can be set before or after the body.
        if (head == null) withEmptyHead();
        head.setHeadType(type);
        return this;
    }

    /** Sets the body and keeps the head size in step with it. */
    public void setBody(byte[] body) {
        if (head == null) withEmptyHead();
        bodyBuf = body;
        // A null body records size 0, and getAllBytes then emits the 16-byte head alone.
        head.setHeadSize(body == null ? 0 : body.length);
    }

    public void doTransportEncrypt() {
        // The flag check makes a second call do nothing, so the body is never scrambled twice; the
        // XOR runs in place, so any other holder of the bodyBuf array sees the change.
        if (head == null || bodyBuf == null || (head.getHeadFlag() & FLAG_TRANSPORT_ENCRYPTED) != 0) return;
        xor(bodyBuf);
        head.setHeadFlag(head.getHeadFlag() | FLAG_TRANSPORT_ENCRYPTED);
    }

    public void doTransportDecrypt() {
        // Applying the same XOR restores the original bytes, and clearing the flag stops a
        // repeated call from scrambling them again.
        if (head == null || bodyBuf == null || (head.getHeadFlag() & FLAG_TRANSPORT_ENCRYPTED) == 0) return;
        xor(bodyBuf);
        head.setHeadFlag(head.getHeadFlag() & ~FLAG_TRANSPORT_ENCRYPTED);
    }

    private static void xor(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] ^= TRANSPORT_KEY[i % TRANSPORT_KEY.length];
        }
    }

    /**
     * Head bytes are copied as they stand, with size and flag not recomputed, so setBody and any
     * encryption must come before this call.
     */
    public byte[] getAllBytes() {
        if (head == null) withEmptyHead();
        int bodyLength = bodyBuf == null ? 0 : bodyBuf.length;
        byte[] all = new byte[NetviewPacketHead.HEAD_SIZE + bodyLength];
        System.arraycopy(headBuf, 0, all, 0, NetviewPacketHead.HEAD_SIZE);
        if (bodyLength > 0) {
            System.arraycopy(bodyBuf, 0, all, NetviewPacketHead.HEAD_SIZE, bodyLength);
        }
        return all;
    }

    /** Parses one packet from the start of data; returns null when data is too short. */
    public static NvProtocolPacket parseFromBytes(byte[] data) {
        // Returns null rather than throwing when fewer than 16 bytes are present.
        if (data == null || data.length < NetviewPacketHead.HEAD_SIZE) return null;
        NvProtocolPacket packet = new NvProtocolPacket();
        packet.headBuf = new byte[NetviewPacketHead.HEAD_SIZE];
        System.arraycopy(data, 0, packet.headBuf, 0, NetviewPacketHead.HEAD_SIZE);
        packet.head = new NetviewPacketHead(packet.headBuf);
        int size = packet.head.getHeadSize();
        // A negative size or one larger than the bytes after the head yields null; trailing bytes
        // are ignored, e.g. 30 bytes with size 10 use bytes 16 to 25 as the body.
        if (size < 0 || size > data.length - NetviewPacketHead.HEAD_SIZE) return null;
        packet.bodyBuf = new byte[size];
        System.arraycopy(data, NetviewPacketHead.HEAD_SIZE, packet.bodyBuf, 0, size);
        // Unscrambles only when the flag bit is set, so callers always receive the plain body.
        packet.doTransportDecrypt();
        return packet;
    }

    /** Blocks for one whole packet; returns null on end of stream or I/O error. */
    public static NvProtocolPacket read(InputStream in) {
        if (in == null) return null;
        try {
            DataInputStream din = new DataInputStream(in);
            NvProtocolPacket packet = new NvProtocolPacket();
            packet.headBuf = new byte[NetviewPacketHead.HEAD_SIZE];
            // readFully blocks until all 16 head bytes arrive and throws EOFException if the
            // stream ends first, handled below as a normal close.
            din.readFully(packet.headBuf);
            packet.head = new NetviewPacketHead(packet.headBuf);
            int size = packet.head.getHeadSize();
            // A size whose top bit is set reads as negative; rejecting it keeps readBody from
            // being handed a negative count.
            if (size < 0) {
                LOG.warn("invalid body size: {}", size);
                return null;
            }
            packet.bodyBuf = readBody(din, size);
            packet.doTransportDecrypt();
            return packet;
        } catch (EOFException e) {
            LOG.info("stream closed");
            return null;
        } catch (IOException e) {
            LOG.warn("read failed: {}", e.toString());
            return null;
        }
    }

    /** Reads size body bytes, growing the buffer only as bytes actually arrive. */
    private static byte[] readBody(DataInputStream din, int size) throws IOException {
        // A chunk of at most 8192 bytes caps what is allocated up front, so a large declared size
        // costs memory only as data arrives; size 0 gives an empty chunk, skips the loop and
        // returns an empty body.
        byte[] chunk = new byte[Math.min(size, 8192)];
        ByteArrayOutputStream body = new ByteArrayOutputStream(chunk.length);
        int remaining = size;
        while (remaining > 0) {
            int n = din.read(chunk, 0, Math.min(chunk.length, remaining));
            // A -1 from read means the stream ended mid-body; this EOFException makes read return
            // null.
            if (n < 0) throw new EOFException();
            body.write(chunk, 0, n);
            remaining -= n;
        }
        return body.toByteArray();
    }

    public static boolean write(OutputStream out, NvProtocolPacket packet) {
        if (out == null || packet == null) return false;
        try {
            // Sends head and body in one write, then flushes so the frame is not left sitting in a
            // buffer.
            out.write(packet.getAllBytes());
            out.flush();
            return true;
        } catch (IOException e) {
            LOG.warn("write failed: {}", e.toString());
            return false;
        }
    }

    @Override
    public String toString() {
        return "NvProtocolPacket{" + head + ", body=" + (bodyBuf == null ? 0 : bodyBuf.length) + "}";
    }
}
