/*
 * Gives MINA the packet codec for a session. The encoder is the same class for every transport and
 * is tagged with the factory tag plus the encoder type, while the decoder class is chosen by the
 * decoder type. A new encoder and decoder are built on each call, so decoder state is not shared
 * between sessions.
 */
package com.melsatra.client.connection.camera.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * Codec for NvProtocolPacket over TCP (stream, cumulative decoding) or UDP (one packet per datagram).
 */
public class NvMINACodecFactory implements ProtocolCodecFactory {
    private final String tag;
    private final ENvEncoder encoderType;
    private final ENvDecoder decoderType;

    public NvMINACodecFactory(String tag, ENvEncoder encoderType, ENvDecoder decoderType) {
        this.tag = tag;
        this.encoderType = encoderType;
        this.decoderType = decoderType;
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return new NvMINAEncoder(tag + "-" + encoderType);
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        // Any value other than UDP, null included, yields the TCP decoder.
        return decoderType == ENvDecoder.UDP ? new NvMINADecoderUDP(tag) : new NvMINADecoderTCP(tag);
    }
}
