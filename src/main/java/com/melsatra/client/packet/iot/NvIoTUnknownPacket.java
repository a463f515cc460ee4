/*
 * Empty NvIoTPacket subtype with one shared instance, INSTANCE, adding no fields of its own.
 */
package com.melsatra.client.packet.iot;

public class NvIoTUnknownPacket extends NvIoTPacket {
    public static final NvIoTUnknownPacket INSTANCE = new NvIoTUnknownPacket();
}
