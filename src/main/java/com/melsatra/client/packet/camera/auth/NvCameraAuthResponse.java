/*
 * Wraps a ticket manager with its creation time, so that a response counts as valid only while the
 * manager holds a ticket and the response is still fresh.
 */
package com.melsatra.client.packet.camera.auth;

import com.melsatra.client.packet.relay.ENvRelayCallType;

public class NvCameraAuthResponse {

    /**
     * 250 * 1000 milliseconds, so a response expires 250 seconds after it is constructed.
     */
    private static final long TICKET_EXPIRE_TIME = 250 * 1000;
    private final long createTime = System.currentTimeMillis();

    private NvTicketManager ticketManager = new NvTicketManager();

    public NvTicketInfo tryGetTicket() {
        if (ticketManager == null) return null;
        return ticketManager.tryGetTicket();
    }

    public NvCameraAuthResponse buildWith(NvTicketManager ticketManager) {
        this.ticketManager = ticketManager;
        return this;
    }

    public NvCameraAuthResponse buildWith(ENvRelayCallType callType, NvTicketInfo info) {
        // Sets the call type on the current manager and replaces its ticket list with this one
        // ticket; a null info leaves the list untouched.
        ticketManager.withCallType(callType).setupLiveTicket(info);
        return this;
    }

    public boolean isValid() {
        long now = System.currentTimeMillis();
        return (ticketManager != null && NvTicketManager.isValid(ticketManager))
                && ((now - createTime) < TICKET_EXPIRE_TIME);
    }

    public NvTicketManager getTicketManager() {
        return ticketManager;
    }
}
