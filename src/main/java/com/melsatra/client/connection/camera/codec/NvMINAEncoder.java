package com.melsatra.client.connection.camera.codec;

import com.melsatra.client.packet.common.NvProtocolPacket;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * Writes a packet as its 16-byte head followed by its body. Over UDP each packet is one datagram.
 */
class NvMINAEncoder extends ProtocolEncoderAdapter {
    public final String tag;

    NvMINAEncoder(String tag) {
        this.tag = tag;
    }

    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
        final byte[] data = ((NvProtocolPacket) message).getAllBytes();
        final IoBuffer buffer = IoBuffer.allocate(data.length, false);
        buffer.put(data);
        buffer.flip();
        out.write(buffer);
    }
}
