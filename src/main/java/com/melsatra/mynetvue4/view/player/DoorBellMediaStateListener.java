package com.melsatra.mynetvue4.view.player;

import com.melsatra.client.packet.relay.ENvRelayHangUpResult;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;

/** Events of an answered doorbell call, for the ring-call screen. */
public interface DoorBellMediaStateListener {
    void stopNotifier();

    void onCallAnswered(ENvConnectionMediaType mediaType);

    void onCallCanceled();

    void onCallConnectionFailed(ENvConnectionMediaType mediaType);

    void onHangUpWithMessageCompleted(ENvRelayHangUpResult result);
}
