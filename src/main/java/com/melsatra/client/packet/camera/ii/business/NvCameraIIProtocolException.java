package com.melsatra.client.packet.camera.ii.business;

/**
 * A camera II data-channel message that does not follow NvCameraIIProtocol's layout.
 */
public class NvCameraIIProtocolException extends Exception {
    private static final long serialVersionUID = 1L;

    public NvCameraIIProtocolException(String message) {
        super(message);
    }
}
