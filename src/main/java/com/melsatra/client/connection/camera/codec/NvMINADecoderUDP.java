/*
 * MINA decoder for datagram sessions: copies all remaining bytes of the buffer, parses them as one
 * NvProtocolPacket and passes it on, with no data kept between calls.
 */
package com.melsatra.client.connection.camera.codec;

import com.melsatra.client.packet.common.NvProtocolPacket;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderAdapter;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each datagram holds one whole packet; datagrams that do not parse are dropped.
 */
class NvMINADecoderUDP extends ProtocolDecoderAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(NvMINADecoderUDP.class.getSimpleName());
    public final String tag;

    NvMINADecoderUDP(String tag) {
        this.tag = tag;
    }

    @Override
    public void decode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        // Reading every remaining byte consumes the buffer, so nothing of this datagram is left
        // for a later decode call.
        final byte[] data = new byte[in.remaining()];
        in.get(data);
        final NvProtocolPacket packet = NvProtocolPacket.parseFromBytes(data);
        // A null parse result is logged with its length and dropped; the session is not closed.
        if (packet == null) {
            LOG.warn("{}: drop invalid datagram, len:{}", tag, data.length);
            return;
        }
        out.write(packet);
    }
}
