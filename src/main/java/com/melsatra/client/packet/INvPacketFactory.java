/*
 * Converts between a wire form T and packet objects P.
 */
package com.melsatra.client.packet;

public interface INvPacketFactory<T, E extends Exception, P> {
    P decodePacket(T target) throws E;

    T encodePacket(P packet) throws E;
}
