package com.melsatra.client.packet.iot;

/**
 * A packet whose keys are merged into the enclosing packet's object instead of sitting under a key.
 */
public class NvIoTGroupedPacket extends NvIoTPacket {
}
