package com.melsatra.client.packet.common;

import com.google.common.base.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the typed packets: a fixed head type plus a body that subclasses read and write.
 */
public abstract class NetviewAbstractPacket {
    private static final Logger LOG = LoggerFactory.getLogger(NetviewAbstractPacket.class.getSimpleName());

    protected final int headType;

    protected NetviewAbstractPacket(int headType) {
        this.headType = headType;
    }

    public int getHeadType() {
        return headType;
    }

    /** Returns false for a null packet, a null body where one is needed, or a body that fails. */
    public boolean decode(NvProtocolPacket packet) {
        if (packet == null || packet.head == null) return false;
        try {
            return doDecode(packet);
        } catch (Exception e) {
            LOG.warn("decode {} failed: {}", getClass().getSimpleName(), Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    /** Returns null when the body cannot be built. */
    public NvProtocolPacket encode() {
        try {
            NvProtocolPacket packet = new NvProtocolPacket().withEmptyHead();
            packet.head.setHeadType(headType);
            byte[] body = doEncode();
            packet.setBody(body == null ? new byte[0] : body);
            return packet;
        } catch (Exception e) {
            LOG.warn("encode {} failed: {}", getClass().getSimpleName(), Throwables.getStackTraceAsString(e));
            return null;
        }
    }

    protected abstract boolean doDecode(NvProtocolPacket packet) throws Exception;

    protected abstract byte[] doEncode() throws Exception;
}
