/*
 * Receives the server's reply to a play request, bound by INvIoTBinder to the PLAY action in the
 * server-to-client direction. Its only field is an NvTicketManager mapped with the GROUP_OBJECT
 * key, holding the relay tickets for the call; getTicketManager returns null until decoding or
 * setTicketManager supplies one.
 */
package com.melsatra.client.packet.iot.message;

import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.iot.NvIoTMessagePacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTAction;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.ENvIoTPacketDirection;
import com.melsatra.client.packet.iot.annotation.INvIoTBinder;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

/**
 * Answer to NvIoTPlayRequest: the relay tickets for the call, read by NvTicketManager from
 * "payload" (serialNumber, callType, param[]).
 */
@INvIoTBinder(action = ENvIoTAction.PLAY, direction = ENvIoTPacketDirection.SERVER_TO_CLIENT)
public class NvIoTPlayResponse extends NvIoTMessagePacket {
    @INvIoTProperty(name = ENvIoTKeys.GROUP_OBJECT)
    private NvTicketManager ticketManager;

    public NvTicketManager getTicketManager() {
        return ticketManager;
    }

    public void setTicketManager(NvTicketManager ticketManager) {
        this.ticketManager = ticketManager;
    }
}
