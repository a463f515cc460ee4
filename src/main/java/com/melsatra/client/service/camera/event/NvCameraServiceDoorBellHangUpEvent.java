/*
 * Event carrying the relay's answer to a door bell hang-up, of type RELAY_DOORBELL_HANGUP_RESULT.
 * The result starts as UNKNOWN, and withResult copies it from the acknowledgement and returns the
 * same event for chaining.
 */
package com.melsatra.client.service.camera.event;

import com.melsatra.client.packet.relay.ENvRelayHangUpResult;
import com.melsatra.client.packet.relay.NvRelayHangUpWithMessageAck;
import com.melsatra.client.service.camera.ENvCameraServiceEventType;
import com.melsatra.client.service.camera.NvCameraServiceConfig;

public class NvCameraServiceDoorBellHangUpEvent extends NvCameraServiceEvent {
    private ENvRelayHangUpResult result = ENvRelayHangUpResult.UNKNOWN;

    public NvCameraServiceDoorBellHangUpEvent(NvCameraServiceConfig config) {
        super(config, ENvCameraServiceEventType.RELAY_DOORBELL_HANGUP_RESULT);
    }

    public NvCameraServiceDoorBellHangUpEvent withResult(NvRelayHangUpWithMessageAck ack) {
        // A null ack and an ack with a null result both give UNKNOWN, so getResult never returns
        // null and isSuccess is then false.
        this.result = (ack == null || ack.getResult() == null) ? ENvRelayHangUpResult.UNKNOWN : ack.getResult();
        return this;
    }

    public ENvRelayHangUpResult getResult() {
        return result;
    }

    public boolean isSuccess() {
        return ENvRelayHangUpResult.SUCCESS == result;
    }
}
