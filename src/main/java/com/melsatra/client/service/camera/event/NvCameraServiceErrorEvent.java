/*
 * Event of type CAMERA_FEEDBACK_ERROR carrying a camera control error code, set through withError,
 * which returns the same event for chaining; getError is null until an error is set.
 */
package com.melsatra.client.service.camera.event;

import com.melsatra.client.service.camera.ENvCameraServiceEventType;
import com.melsatra.client.service.camera.NvCameraServiceConfig;
import com.melsatra.client.service.camera.exception.ENvCameraControlError;

public class NvCameraServiceErrorEvent extends NvCameraServiceEvent {
    private ENvCameraControlError error;

    public NvCameraServiceErrorEvent(NvCameraServiceConfig config) {
        super(config, ENvCameraServiceEventType.CAMERA_FEEDBACK_ERROR);
    }

    public NvCameraServiceErrorEvent withError(ENvCameraControlError error) {
        this.error = error;
        return this;
    }

    public ENvCameraControlError getError() {
        return error;
    }
}
