package com.melsatra.client.service.camera;

import com.melsatra.client.packet.camera.data.NvCameraMediaFrame;
import com.melsatra.client.service.camera.event.NvCameraServiceEvent;

/**
 * Receives the events and media frames of a camera service.
 */
public interface INvCameraServiceCallback {
    void onCameraServiceEvent(NvCameraServiceEvent event);

    void onCameraServiceData(NvCameraMediaFrame mediaFrame);
}
