/*
 * Event of type RELAY_DOORBELL_ANSWERED built from a service config; withMessage sets an optional
 * message and returns the same event, so creation and setting chain in one expression. The message
 * stays null unless set.
 */
package com.melsatra.client.service.camera.event;

import com.melsatra.client.service.camera.ENvCameraServiceEventType;
import com.melsatra.client.service.camera.NvCameraServiceConfig;

public class NvCameraServiceDoorBellAnsweredEvent extends NvCameraServiceEvent {
    private String message;

    public NvCameraServiceDoorBellAnsweredEvent(NvCameraServiceConfig config) {
        super(config, ENvCameraServiceEventType.RELAY_DOORBELL_ANSWERED);
    }

    public NvCameraServiceDoorBellAnsweredEvent withMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }
}
