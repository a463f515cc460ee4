/*
 * Holds the client and server protocol numbers under the CLIENT and SERVER keys inside an object
 * of their own, since this is not a grouped packet; both read 0 until set or decoded.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * "protocolVersion":{"client":int,"server":int}: the protocol versions the device speaks.
 */
public class NvIoTProtocolVersion extends NvIoTPacket {
    @INvIoTProperty(name = ENvIoTKeys.CLIENT)
    private int client;
    @INvIoTProperty(name = ENvIoTKeys.SERVER)
    private int server;

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public int getServer() {
        return server;
    }

    public void setServer(int server) {
        this.server = server;
    }
}
