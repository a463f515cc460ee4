/*
 * Decodes a TCP byte stream into NvProtocolPacket objects, each made of a 16-byte head followed by
 * a body whose length the head gives. A packet that is only partly read is kept as a session
 * attribute between calls. This means the head is parsed once and the decoder then waits until the
 * whole body has arrived. CumulativeProtocolDecoder keeps the unread bytes and calls doDecode
 * again. Returning true after a packet is written lets it try for another packet, and returning
 * false waits for more data.
 */
package com.melsatra.client.connection.camera.codec;

import com.melsatra.client.packet.common.NetviewPacketHead;
import com.melsatra.client.packet.common.NvNetConstant;
import com.melsatra.client.packet.common.NvProtocolPacket;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

class NvMINADecoderTCP extends CumulativeProtocolDecoder {

    public final String tag;

    public NvMINADecoderTCP(String tag) {
        this.tag = tag;
    }
    /**
     * The key is the packet class name, so each session holds at most one pending packet under it.
     */
    private static final String NETVIEW_PACKET_ATTR = NvProtocolPacket.class.getName();

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput output) throws Exception {
        NvProtocolPacket packet = (NvProtocolPacket) session.getAttribute(NETVIEW_PACKET_ATTR);
        if (packet == null) {
            packet = new NvProtocolPacket();
            session.setAttribute(NETVIEW_PACKET_ATTR, packet);
        }
        // The head is read only while the pending packet has none. With fewer than 16 bytes
        // buffered, nothing is consumed and false asks for more input.
        if (packet.head == null) {
            if (in.remaining() < 16) {
                return false;
            }
            byte[] headBuf = new byte[16];
            in.get(headBuf);
            packet.headBuf = headBuf;
            packet.head = new NetviewPacketHead(headBuf);
            NvNetConstant.assertProtocolIsValid(packet.head.getHeadType());
        }

        if (packet.head != null) {
            int bodyLength = packet.head.getHeadSize();
            // The pending packet is removed before throwing, so the next decode on this session
            // starts again from a fresh head.
            if (bodyLength < 0) {
                session.removeAttribute(NETVIEW_PACKET_ATTR);
                throw new ProtocolDecoderException("invalid body length: " + bodyLength);
            }
            if (bodyLength == 0) {
                output.write(packet);
                session.removeAttribute(NETVIEW_PACKET_ATTR);
                return true;
            } else if (in.remaining() >= bodyLength) {
                byte[] bodyBuf = new byte[bodyLength];
                in.get(bodyBuf);
                packet.setBody(bodyBuf);
                output.write(packet);
                session.removeAttribute(NETVIEW_PACKET_ATTR);
                return true;
            }
        }
        return false;
    }
}
