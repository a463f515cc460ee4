package com.melsatra.client.service.camera.ii;

/**
 * Receives every data packet read from a transport channel.
 */
public interface NvCameraIITransportSink {
    void onDataReceived(byte[] data, NvCameraIITransportChannel channel);
}
