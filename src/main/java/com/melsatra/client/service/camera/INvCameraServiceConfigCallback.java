package com.melsatra.client.service.camera;

/**
 * Called once the camera service has logged in and can take configuration commands.
 */
public interface INvCameraServiceConfigCallback {
    void onCameraServiceConfigReady();
}
