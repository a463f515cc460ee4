package com.melsatra.client.packet;

/**
 * A packet that reads itself from and writes itself to a target representation T.
 */
public interface INvPacket<T, E extends Exception> {
    void readFromTarget(T target) throws E;

    T writeToTarget() throws E;
}
